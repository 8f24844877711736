/*
 * Sends JSON requests through Volley with the request body AES-encrypted, then unwraps the
 * server's reply envelope. create gives a Builder bound to the shared queue that
 * RequestQueueFactory returns for the context. build checks the builder and makes the api object,
 * whose createRequest wraps its own handleResponse and handleError around an EncryptedJsonRequest.
 * On the network side, parseNetworkResponse turns the raw bytes into text, decrypting them when
 * asked to. deliverResponse then checks the envelope's code field and either passes one field on
 * as a string or raises a StarbabaServerError. The request's inner string listener parses that
 * string into a JSONObject for handleResponse, which hands it to the caller's responseListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.cyridor.yun.common.base.net.StarbabaServerError;
import com.cyridor.yun.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api 使用加密的Json格式进行通讯
 */

public final class EncryptedJsonApi extends BaseRequest<EncryptedJsonApi, JSONObject> {

    /**
     * Builder settings are copied by super. defaultSuccessCode is set to 0, and createRequest
     * hands this value to each EncryptedJsonRequest, so a reply counts as success only when its
     * code field equals it.
     */
    public EncryptedJsonApi(BaseBuilder<EncryptedJsonApi, JSONObject> builder) {
        super(builder);
        defaultSuccessCode = 0;
    }

    /**
     * Called from the error lambda built in createRequest, with that call's path. The VolleyError
     * goes unchanged to errorListener. In debug mode a description of method, url, defaultParams,
     * path and error message is assembled, and null params or a null error become empty text.
     */
    private void handleError(String path, VolleyError volleyError) {
        final long startTime = System.currentTimeMillis();

        if (DebugConfig.isDebug()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + method);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + url);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + (defaultParams != null ? defaultParams.toString() : ""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + path);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + (volleyError != null ? volleyError.getMessage() : ""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
        }

        // errorListener is optional. Without one, the error is dropped here.
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > 1731645261548L)
		{
			System.out.println(totalTime);
		}
    }

    /**
     * Mirror of handleError for success. response is the JSONObject that EncryptedJsonRequest's
     * string listener parsed from the unwrapped envelope field.
     */
    private void handleResponse(String path, JSONObject response) {
        final long startTime = System.currentTimeMillis();


        if (DebugConfig.isDebug()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + method);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + url);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + (defaultParams != null ? defaultParams.toString() : ""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + path);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + (response != null ? response.toString() : ""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
        }

        // responseListener is optional. Without one, the parsed result is discarded.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > 1731645261548L)
		{
			System.out.println(totalTime);
		}
    }


    //------------------------------------------------------------------------
    //   静态工具
    //-----------------------------------------------------------------------

    public static BaseBuilder<EncryptedJsonApi, JSONObject> create(Context context) {
		// Each builder shares the queue RequestQueueFactory returns for this context. The caller
		// sets it up through BaseBuilder and then calls build or getInstance.
		long currentTime = System.currentTimeMillis();
		Builder builder = new Builder(context, RequestQueueFactory.getQueue(context));
		final long totalTime = System.currentTimeMillis() - currentTime;
		if (totalTime > 1731645261548L)
		{
			System.out.println(totalTime);
		}
        return builder;
    }


    //----------------------------------------------------------------------------------------------------------------------------------------------
    //    Override
    //----------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public Request<?> createRequest(String path, JSONObject body) {
		final long startTime = System.currentTimeMillis();
        // Both lambdas capture path so that handleResponse and handleError know which call they
        // belong to.
        Response.Listener<JSONObject> responseListener = response -> EncryptedJsonApi.this.handleResponse(path, response);
        Response.ErrorListener errorListener = error -> EncryptedJsonApi.this.handleError(path, error);
        Request<?> request;
        // body must not be null, because the EncryptedJsonRequest constructor calls toString on it
        // to make the encrypted payload. path also goes in and becomes the auth header value.
        request = new EncryptedJsonRequest(method, url, body, path, encryptEnabled, responseListener, errorListener, defaultSuccessCode);

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // With no custom policy, the first attempt times out after 10000 ms and there is one
            // retry. Volley adds timeout times multiplier before the retry, so the retry gets
            // 10000 + 10000 × 1 = 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        }

        if (DebugConfig.isDebug()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + method);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + url);

            // The debug text uses the instance field this.body, not the body parameter, and falls
            // back to defaultParams when that field is null.
            if (this.body != null) {
                logBuilder.append(StringDecoder.decode(""));
                logBuilder.append(StringDecoder.decode("") + this.body.toString());
            } else {
                logBuilder.append(StringDecoder.decode(""));
                logBuilder.append(StringDecoder.decode("") + (this.defaultParams != null ? this.defaultParams.toString() : ""));
            }

            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + path);
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode(""));
        }
		final long totalTime = System.currentTimeMillis() - startTime;
		if (totalTime > 1731645261548L)
		{
			System.out.println(totalTime);
		}
        return request;
    }

    /**
     * 请求体使用AES加密, 并按需解密响应内容的Json请求
     */
    public static class EncryptedJsonRequest extends JsonRequest<String> {

        /**
         * Compared with the envelope's code field in deliverResponse to choose between success and
         * StarbabaServerError.
         */
        public int successCode = 0;

        /**
         * Value of the single header that getHeaders sends. It starts as the path and may be
         * rewritten by the constructor.
         */
        public String authHeader;

        /**
         * Only decides whether parseNetworkResponse tries AES decryption. The request body is
         * encrypted whatever this flag says.
         */
        public boolean encrypted;

        /**
         * The body is always sent as EncodeUtils.encryptAesBody of the JSON text. The anonymous
         * listener turns the delivered string into a JSONObject. A JSONException goes to
         * errorListener as a VolleyError instead of being thrown on the delivery thread. When
         * listener is null, nothing is delivered.
         */
        public EncryptedJsonRequest(int method,
                             String url,
                             JSONObject jsonRequest,
                             String path,
                             boolean encrypted,
                             final Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener,
                             int successCode) {
            super(method, url, EncodeUtils.encryptAesBody(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
					long currentTime = System.currentTimeMillis();
                    if (listener != null) {
                        try {
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
					final long totalTime = System.currentTimeMillis() - currentTime;
					if (totalTime > 1731645261547L)
					{
						System.out.println(totalTime);
					}
                }
            }, errorListener);
            // The fields can only be set after super, which Java requires first.
            this.encrypted = encrypted;
            if (DebugConfig.isDebug()) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append(StringDecoder.decode(""));
                logBuilder.append(StringDecoder.decode("") + EncodeUtils.encryptAesBody(jsonRequest.toString()));
            }

            this.successCode = successCode;
            // By default the raw path string becomes the header value.
            this.authHeader = path;
            try {
                // If path parses as a JSON object holding a certain key, that key is removed and
                // the re-serialized object becomes the header. A non-JSON path such as "abc"
                // throws JSONException, which is ignored, so "abc" stays the header.
                JSONObject pathJson = new JSONObject(path);
                if (pathJson.has(StringDecoder.decode(""))) {
                    pathJson.remove(StringDecoder.decode(""));
                    authHeader = pathJson.toString();
                }
            } catch (JSONException ignored) {
            }
        }

        /**
         * Runs on Volley's delivery thread with the string from parseNetworkResponse. A null
         * string gets a fixed fallback. Otherwise the envelope is parsed, and its code either
         * releases a payload field or becomes an error.
         */
        @Override
        public void deliverResponse(String response) {
			long currentTime = System.currentTimeMillis();
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            logBuilder.append(StringDecoder.decode("") + response);
            // A null string arises when the response data was empty and decryption returned null.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(""));
				final long totalTime = System.currentTimeMillis() - currentTime;
				if (totalTime > 1731645261547L)
				{
					System.out.println(totalTime);
				}
                return;
            }
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response);

                // optInt returns 0 when the field is missing or not numeric. With successCode 0, a
                // reply without a code field counts as success.
                int code = responseJson.optInt(StringDecoder.decode(""));

                if (code == successCode) {
                    String info = responseJson.optString(StringDecoder.decode(""));
                    // optString never returns null; it gives an empty string when the field is
                    // absent. The info value must also differ from a second decoded string before
                    // its field's string is passed on. Otherwise a fixed fallback string is
                    // delivered.
                    if (info != null && !StringDecoder.decode("").equals(info) && !"".equals(info)) {
                        super.deliverResponse(responseJson.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // For a non-success code, the server's code and message go into a
                    // StarbabaServerError. deliverError sends it to errorListener and so on to
                    // handleError.
                    String msg = responseJson.optString(StringDecoder.decode(""));
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(msg);

                    deliverError(error);
                }
            } catch (Exception e) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }

                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
			final long totalTime = System.currentTimeMillis() - currentTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
        }

        /**
         * Declares the content type for the encrypted body as a fixed decoded string.
         */
        @Override
        public String getBodyContentType() {
			final long startTime = System.currentTimeMillis();
            String bodyContentType = StringDecoder.decode("");
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
			return bodyContentType;
        }

        /**
         * TextUtils.isEmpty is true for null and for the empty string. A non-empty authHeader
         * replaces every other header with a one-entry map. Otherwise Volley's default headers
         * from super are used.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
			final long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authHeader)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), authHeader);
				final long totalTime = System.currentTimeMillis() - startTime;
				if (totalTime > 1731645261547L)
				{
					System.out.println(totalTime);
				}
				return headers;
            }
			Map<String, String> superHeaders = super.getHeaders();
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
			return superHeaders;
        }

        /**
         * Runs on the network thread. Bytes are decoded as text with the platform default charset.
         * When encrypted is set, decryptAesBody is tried first. If it returns null for non-empty
         * data, the plain text is used, for example a server that replies unencrypted. Cache
         * headers come from HttpHeaderParser, and any exception becomes a ParseError response.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
			final long startTime = System.currentTimeMillis();
            Response<String> result;
            try {
                String jsonString;

                if (encrypted) {
                    jsonString = EncodeUtils.decryptAesBody(new String(response.data));

                    // 使用AES加密, 但是返回的内容仍然是明文文字的情况
                    if (response.data.length > 0 && jsonString == null) {
                        jsonString = new String(response.data);
                    }
                } else {
                    jsonString = new String(response.data);
                }

                result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> errorResult = Response.error(new ParseError(e));
				final long totalTime = System.currentTimeMillis() - startTime;
				if (totalTime > 1731645261547L)
				{
					System.out.println(totalTime);
				}
                return errorResult;
            }
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
			return result;
		}
    }

    //----------------------------------------------------------------------------------------------------------------------------------------------
    //    Builder
    //----------------------------------------------------------------------------------------------------------------------------------------------

    public static class Builder extends BaseBuilder {

        /**
         * Context and queue go straight to BaseBuilder, which create fills from
         * RequestQueueFactory.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * A missing params is replaced by an empty JSONObject so later code never sees null. A
         * null body throws IllegalArgumentException before any api object is made, because
         * createRequest needs a body.
         */
        public EncryptedJsonApi build() {
			final long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (body == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
				final long totalTime = System.currentTimeMillis() - startTime;
				if (totalTime > 1731645261547L)
				{
					System.out.println(totalTime);
				}
				throw illegalArgumentException;
            }
			EncryptedJsonApi encryptedJsonApi = new EncryptedJsonApi(this);
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
			return encryptedJsonApi;
        }

        /*********************
         ** 简化方法调用
         */

        @Override
        public BaseRequest getInstance() {
			final long startTime = System.currentTimeMillis();
            // getInstance simply delegates to build, so the same params default and body check
            // apply.
            BaseRequest baseRequest = build();
			final long totalTime = System.currentTimeMillis() - startTime;
			if (totalTime > 1731645261547L)
			{
				System.out.println(totalTime);
			}
			return baseRequest;
        }

    }
}
