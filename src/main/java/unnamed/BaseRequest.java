/*
 * The builder collects context, queue, URL, body, listeners and retry settings, and the subclass's
 * build makes the request, whose constructor copies them into fields. send signs fresh device
 * info, asks the subclass for a Volley request made from that info and the payload, then tags it
 * and queues it. If building the JSON for signing throws, the request never reaches the queue and
 * the error listener gets a VolleyError instead.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.cyridor.yun.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the app's server: the subclass makes the Volley request from the signed device-info JSON
 * and the body; send() adds it to the queue.
 */
public abstract class BaseRequest<S extends BaseRequest<S, T>, T> {
    public final Context context;
    public final RequestQueue queue;
    public final String url;
    public final int method;
    public final String tag;
    public final JSONObject body;
    public final JSONObject defaultParams;
    public final JSONObject payload;
    public final boolean encryptEnabled;
    public int defaultSuccessCode;
    public RetryPolicy retryPolicy;
    public int retryCount;
    public final Response.Listener<T> responseListener;
    public final Response.ErrorListener errorListener;

    public BaseRequest(BaseBuilder<S, T> builder) {
        context = builder.context;
        queue = builder.queue;
        url = builder.url;
        method = builder.method;
        tag = builder.tag;
        body = builder.body;
        defaultParams = builder.params;
        // The explicit body takes precedence over params; if both are null, the payload is null.
        payload = body != null ? body : defaultParams;
        encryptEnabled = builder.encryptEnabled;
        retryCount = builder.retryCount;
        // An explicit policy wins. Otherwise a positive retryCount makes a default-timeout policy
        // with that many retries and backoff multiplier 1, so Volley doubles the timeout each
        // retry: 2500 ms, then 5000, then 10000. A zero or negative count leaves retryPolicy null.
        if (builder.retryPolicy != null) {
            retryPolicy = builder.retryPolicy;
        } else if (retryCount > 0) {
            retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount, 1f);
        }
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
    }

    public abstract Request<?> createRequest(String signedInfo, JSONObject payload);

    /** The device info with its signature, as the server checks it. */
    public String buildSignedInfo() throws JSONException {
        JSONObject info = DeviceInfoUtils.buildDeviceInfo(context);
        // The signature is computed over the info before its own field is added, then stored in it
        // under a decoded key.
        info.put(StringDecoder.decode(""), EncodeUtils.generateSign(info));
        return info.toString();
    }

    public void send() {
        try {
            Request<?> request = createRequest(buildSignedInfo(), payload);
            // The tag lets a caller cancel this request through the queue's cancelAll with the
            // same tag.
            request.setTag(tag);
            queue.add(request);
        } catch (JSONException e) {
            // With no error listener the failure goes nowhere.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

    /**
     * S is the request type that build returns, so each subclass creates its own request from the
     * fields below.
     */
    public abstract static class BaseBuilder<S extends BaseRequest<S, T>, T> {
        public final Context context;
        public final RequestQueue queue;
        public String url;
        /**
         * Requests use POST unless setMethod changes it.
         */
        public int method = Request.Method.POST;
        public String tag;
        public JSONObject params;
        public JSONObject body;
        public boolean encryptEnabled = true;
        /**
         * Read only when no retryPolicy is set; see the request constructor.
         */
        public int retryCount;
        public RetryPolicy retryPolicy;
        public Response.Listener<T> responseListener;
        public Response.ErrorListener errorListener;

        public BaseBuilder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public BaseBuilder<S, T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseBuilder<S, T> setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public BaseBuilder<S, T> setListener(Response.Listener<T> listener) {
            this.responseListener = listener;
            return this;
        }

        public BaseBuilder<S, T> setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public BaseBuilder<S, T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder<S, T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public BaseBuilder<S, T> setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public abstract S build();

        /**
         * Returns the same object as build, typed as the raw base class.
         */
        public BaseRequest getInstance() {
            return build();
        }
    }
}
