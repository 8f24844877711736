/*
 * Builds Volley GET requests whose response body arrives as a String, and routes the outcome to
 * listeners held in inherited fields. Each request's success and failure callbacks carry a log
 * prefix into private handlers. These handlers optionally build debug text and then forward the
 * result to the stored listener, if one is set. Callers get a builder from create(context),
 * configure it, then call build(), which refuses a null context before constructing the request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * The type arguments bind the base class's self type to ApiRequest and its result type to String,
 * matching the StringRequest created below.
 */
public final class ApiRequest extends BaseRequest<ApiRequest, String> {

    /**
     * In the shown code this is reached only through ContextBuilder.buildApiRequest, after its
     * null-context check.
     */
    public ApiRequest(BaseBuilder<ApiRequest, String> builder) {
        super(builder);
    }

    /**
     * Only builds the Volley request and returns it; nothing here adds it to a queue, so the
     * caller must enqueue it for any callback to fire.
     */
    @Override
    public Request<?> createRequest(final String logPrefix, JSONObject payload) {
        long start = System.currentTimeMillis();

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The qualified ApiRequest.this is required: inside the anonymous listener a bare
                // onResponse call would resolve to this listener's own method and recurse.
                ApiRequest.this.onResponse(logPrefix, response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Qualified for the same reason as the success path, so the call reaches the
                // private handler rather than this listener's own method.
                ApiRequest.this.onError(logPrefix, error);
            }
        };

        // Uses the inherited url field as the target; Volley delivers the decoded body to the
        // success listener or a VolleyError to the error listener.
        StringRequest req = new StringRequest(Request.Method.GET, url, listener, errorListener);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645261542L) System.out.println(elapsed + "");
        return req;
    }

    /**
     * Forwards the Volley error to the caller's error listener; if none was configured, the
     * failure is dropped without further action.
     */
    private void onError(String logPrefix, VolleyError error) {
        long start = System.currentTimeMillis();

        // Debug diagnostics; the built strings are not used further.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + this.tag;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + this.url;
            StringDecoder.decode("");
            StringBuilder payloadLine = new StringBuilder().append(StringDecoder.decode(""));
            JSONObject body = this.payload;
            payloadLine.append(body != null ? body.toString() : "").toString();
            StringDecoder.decode("");
            String prefixLine = StringDecoder.decode("") + logPrefix;
            StringDecoder.decode("");
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(error != null ? error.getMessage() : "").toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Reading the field once into a local means the null check and the call use the same
        // reference.
        Response.ErrorListener listener = this.errorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645261542L) System.out.println(elapsed + "");
    }

    /**
     * Mirrors onError for successful responses, passing the raw body string through unchanged to
     * the configured response listener.
     */
    private void onResponse(String logPrefix, String response) {
        long start = System.currentTimeMillis();

        // Debug diagnostics; the built strings are not used further.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + this.tag;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + this.url;
            StringDecoder.decode("");
            StringBuilder payloadLine = new StringBuilder().append(StringDecoder.decode(""));
            JSONObject body = this.payload;
            payloadLine.append(body != null ? body.toString() : "").toString();
            StringDecoder.decode("");
            String prefixLine = StringDecoder.decode("") + logPrefix;
            StringDecoder.decode("");
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(response != null ? response : "").toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        Response.Listener<String> listener = this.responseListener;
        if (listener != null) {
            listener.onResponse(response);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645261542L) System.out.println(elapsed + "");
    }

    /**
     * Pairs the context with the queue RequestQueueFactory returns for it, and returns the builder
     * as the base builder type for further configuration before build().
     */
    public static BaseRequest.BaseBuilder<ApiRequest, String> create(Context context) {
        long start = System.currentTimeMillis();

        ApiRequest.ContextBuilder result = new ApiRequest.ContextBuilder(context, RequestQueueFactory.getQueue(context));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645261542L) System.out.println(elapsed + "");
        return result;
    }


    /**
     * Extends the raw BaseBuilder, so its build() override returns the raw BaseRequest type.
     */
    public static class ContextBuilder extends BaseRequest.BaseBuilder {

        public ContextBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }


        /**
         * Throws IllegalArgumentException when the builder holds a null context; otherwise it
         * wraps the builder in a new ApiRequest.
         */
        public ApiRequest buildApiRequest() {
            long start = System.currentTimeMillis();

            if (this.context == null) {
                IllegalArgumentException error = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1731645261542L) System.out.println(elapsed + "");
                throw error;
            }
            ApiRequest result = new ApiRequest(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645261542L) System.out.println(elapsed + "");
            return result;
        }

        /**
         * Delegates so that callers holding only the base builder type still get the null-context
         * check and an ApiRequest instance.
         */
        @Override
        public BaseRequest build() {
            long start = System.currentTimeMillis();

            ApiRequest result = buildApiRequest();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645261542L) System.out.println(elapsed + "");
            return result;
        }
    }

}
