/*
 * Wraps a Volley JSON request sender so that a successful reply reaches two caller listeners. The
 * first listener gets the request body last returned by getRequestBody, and the second gets the
 * server response. RequestBuilder sends method, URL, body and error callback to an inner
 * VolleyRequestSender.RequestBuilder and keeps the two JSON listeners itself. createRequest builds
 * a SignedJsonRequest whose callbacks go through handleResponse and handleError.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ApiRequest2 extends VolleyRequestSender {

    /**
     * Copied from the builder. The wrapper gives errorListener2 the cached body and
     * successListener2 the response, skipping whichever one is null.
     */
    public final Response.Listener<JSONObject> successListener2, errorListener2;
    /**
     * Holds what the latest getRequestBody call returned. It stays null until that call is made,
     * and the first listener then receives null.
     */
    public JSONObject cachedBody;


    public ApiRequest2(RequestBuilder builder) {
        // The inner builder carries the method, URL, body and error callback to the superclass.
        super(RequestBuilder.getQueue(builder));
        this.successListener2 = RequestBuilder.getSuccessListener(builder);
        this.errorListener2 = RequestBuilder.getErrorListener(builder);

        // Replaces the inherited listener, so handleResponse, which calls successListener, reaches
        // both stored listeners in order.
        this.successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(response);
            }

            // passes the cached request body first, then the response itself
            public void deliverResponse(JSONObject response) {

                if (ApiRequest2.getErrorListener(ApiRequest2.this) != null) {
                    ApiRequest2.getErrorListener(ApiRequest2.this).onResponse(ApiRequest2.getCachedBody(ApiRequest2.this));
                }

                if (ApiRequest2.getSuccessListener(ApiRequest2.this) != null)
                    ApiRequest2.getSuccessListener(ApiRequest2.this).onResponse(response);
            }
        };

    }

    /**
     * Runs from the request's success callback and passes the response to successListener, which
     * is the constructor's wrapper unless the superclass changes it. Nothing is delivered if it is
     * null.
     */
    private void handleResponse(String TAG , JSONObject response) {
        // the decoded strings below are built but never used
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String method_sign= StringDecoder.decode("")+method;
        StringDecoder.decode("");
        String url_sign = StringDecoder.decode("")+ url;
        StringDecoder.decode("");
        String json_body = StringDecoder.decode("")+ ((params != null) ? params.toString() : "");
        StringDecoder.decode("");
        String tag_sign= StringDecoder.decode("")+TAG;
        StringDecoder.decode("");
        String res_body = StringDecoder.decode("")+ ((response != null) ? response.toString() : "");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (successListener != null) successListener.onResponse(response);
    }

    /**
     * Runs from the request's error callback and forwards the VolleyError only to the inherited
     * errorListener, if set. The two stored JSON listeners are not called on errors.
     */
    private void handleError(String TAG , VolleyError error) {
        // the decoded strings below are built but never used
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String method_sign= StringDecoder.decode("")+method;
        StringDecoder.decode("");
        String url_sign = StringDecoder.decode("")+ url;
        StringDecoder.decode("");
        String json_body = StringDecoder.decode("")+ ((params != null) ? params.toString() : "");
        StringDecoder.decode("");
        String tag_sign= StringDecoder.decode("")+TAG;
        StringDecoder.decode("");
        String res_body = StringDecoder.decode("")+ ((error != null) ? error.getMessage() : "");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (this.errorListener != null) {
            errorListener.onErrorResponse(error);

        }
    }

    /**
     * Saves the superclass body in cachedBody as it is returned, so the wrapper can hand it on
     * later.
     */
    @Override
    public JSONObject getRequestBody() {
        return cachedBody = super.getRequestBody();
    }

    @Override
    public Request<?> createRequest(String verifyTag, JSONObject params) {
        // verifyTag goes into the request and to both handlers. The body sent is the params
        // argument, not the params field.
        SignedJsonRequest request = new SignedJsonRequest(
                this.method,
                this.url,
                params,
                verifyTag,
                response -> handleResponse(verifyTag,response),
                error -> handleError(verifyTag,error),
                this.flags
        );

        // With no caller policy, the request uses a 30000 ms timeout, zero retries and a backoff
        // multiplier of 1, so a timeout fails after a single attempt.
        if (this.retryPolicy != null) request.setRetryPolicy(retryPolicy);
        else request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));

        // the decoded strings below are built but never used
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String sign2= StringDecoder.decode("")+method;
        StringDecoder.decode("");
        String sign3= StringDecoder.decode("")+url;
        // paramArray wins over params. If both are null, the suffix is an empty string.
        if(this.paramArray != null)  {
            StringDecoder.decode("");
            sign2 = StringDecoder.decode("")+this.paramArray.toString();
        }
        else {
            StringDecoder.decode("");
            sign2 = StringDecoder.decode("")+ ((this.params != null) ? this.params.toString() : "");
        }
        StringDecoder.decode("");
        String sign5 = StringDecoder.decode("")+verifyTag;
        StringDecoder.decode("");
        StringDecoder.decode("");

        return request;
    }

    /**
     * These static accessors let the anonymous listener read instance fields, and they return raw
     * Listener types.
     */
    public static JSONObject getCachedBody(ApiRequest2 object) {
        return object.cachedBody;
    }

    public static Response.Listener getErrorListener(ApiRequest2 object) {
        return object.errorListener2;
    }

    public static Response.Listener getSuccessListener(ApiRequest2 object) {
        return object.successListener2;
    }

    public static class RequestBuilder {

        /**
         * Created for each builder from the context and handed to the superclass by ApiRequest2's
         * constructor.
         */
        public final VolleyRequestSender.RequestBuilder queue;
        public Response.Listener<JSONObject> successListener;
        public Response.Listener<JSONObject> errorListener;

        public RequestBuilder(Context context) {
            this.queue = VolleyRequestSender.create(context);
        }

        public static Response.Listener getSuccessListener(RequestBuilder object) {
            return object.successListener;
        }

        public static Response.Listener getErrorListener(RequestBuilder object) {
            return object.errorListener;
        }

        public static VolleyRequestSender.RequestBuilder getQueue(RequestBuilder object) {
            return object.queue;
        }

        /**
         * Forwards its argument to the inner builder as the HTTP method.
         */
        public RequestBuilder setRetryCount(int method) {
            queue.setMethod(method);
            return this;
        }

        /**
         * Forwards its argument to the inner builder as the URL.
         */
        public RequestBuilder withTag(String tag) {
            queue.setUrl(tag);
            return this;
        }

        /**
         * Goes to the inner builder as a Volley error callback, whereas setErrorListener stores a
         * JSON listener locally.
         */
        public RequestBuilder setErrorCallback(Response.ErrorListener error) {
            queue.setErrorListener(error);
            return this;
        }

        public RequestBuilder withBody(JSONObject body) {
            queue.setParams(body);
            return this;
        }

        public RequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public RequestBuilder setErrorListener(Response.Listener<JSONObject> errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Each call makes a new ApiRequest2 that shares this builder's inner queue builder.
         */
        public ApiRequest2 build() {
            return new ApiRequest2(this);
        }

    }

}
