/*
 * Assembles Volley JSON requests whose body combines device information, a timestamp and a
 * signature, and adds them to a request queue. A caller starts with create(context), which pairs a
 * RequestBuilder with a queue from RequestQueueFactory. The caller then sets the url, params or a
 * param array, listeners, method and retry policy on the builder and calls build(), which copies
 * the builder fields into a new sender. send() builds the signed body, picks the request
 * parameters, wraps both in a SignedJsonRequest and queues it. Responses and errors come back
 * through handleResponse and handleError, which forward them to the listeners stored on the
 * sender.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyridor.yun.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds a signed JSON request from a RequestBuilder and hands it to a Volley queue.
public class VolleyRequestSender {
    public static final String DECODED_TEXT = StringDecoder.decode("");
    /**
     * Null means createRequest falls back to a 10 second timeout with one retry.
     */
    public DefaultRetryPolicy retryPolicy;
    public Context context;
    /**
     * May be null, in which case handleError ends a failure without telling anyone.
     */
    public Response.ErrorListener errorListener;
    @NonNull
    public String url;
    /**
     * May be null, in which case handleResponse drops the parsed response.
     */
    public Response.Listener<JSONObject> successListener;
    /**
     * A Volley Request.Method value, POST unless the builder was told otherwise.
     */
    public int method;
    public JSONObject params;
    /**
     * When this is non-null and non-empty it replaces params as the request parameters in
     * getRequestBody; an empty array falls back to params.
     */
    public JSONArray paramArray;
    /**
     * Supplied by RequestQueueFactory when the builder comes from create(); send() uses it without
     * a null check.
     */
    public RequestQueue queue;
    /**
     * Passed to SignedJsonRequest unchanged; the builder has no setter for it, so it stays 0
     * unless the public field is written.
     */
    public int flags;
    private static final String EMPTY_TEXT = "";

    /**
     * Copies each builder field by reference, so later reassignments on the builder do not reach
     * this sender, but edits to the same JSONObject or JSONArray do. Unlike build(), it neither
     * defaults params nor checks url.
     */
    public VolleyRequestSender(RequestBuilder requestBuilder) {
        this.params = RequestBuilder.getParams(requestBuilder);
        this.paramArray = RequestBuilder.getParamArray(requestBuilder);
        this.url = RequestBuilder.getUrl(requestBuilder);
        this.successListener = RequestBuilder.getSuccessListener(requestBuilder);
        this.errorListener = RequestBuilder.getErrorListener(requestBuilder);
        this.context = RequestBuilder.getContext(requestBuilder);
        this.retryPolicy = RequestBuilder.getRetryPolicy(requestBuilder);
        this.queue = RequestBuilder.getQueue(requestBuilder);
        this.method = RequestBuilder.getMethod(requestBuilder);
        this.flags = RequestBuilder.getFlags(requestBuilder);
    }

    /**
     * Entry point for callers: it obtains the queue for this context from RequestQueueFactory and
     * returns a builder already bound to it, so the caller only sets request details before
     * build().
     */
    public static RequestBuilder create(Context context) {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        
        RequestQueue queue = RequestQueueFactory.getQueue(context);
        RequestBuilder builder = RequestBuilder.createBuilder(context, queue);
        
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
        
        return builder;
    }

    /**
     * The signed body is built first, then the parameters, then the request, and a request is
     * queued only once it is fully built. A JSONException from buildSignedBody stops the method
     * before queue.add and prints the stack trace. In that case neither listener is called, so the
     * caller hears nothing back.
     */
    public final void send() {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        try {
            // false selects generateSign rather than generateOpenSign; send never uses the open
            // variant.
            String jsonRequestBody = buildSignedBody(false);
            JSONObject requestParams = getRequestBody();
            Request<?> request = createRequest(jsonRequestBody, requestParams);
            // Volley runs the request asynchronously, so this returns before any response; the
            // result arrives later through the lambdas set in createRequest.
            this.queue.add(request);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
    }

    /**
     * Public, so a request can be built without being queued. The lambdas capture this and
     * requestBody. The listeners consulted are therefore whichever ones are in the fields when
     * Volley delivers, and the handlers receive the exact body string that was sent.
     */
    public Request<?> createRequest(String requestBody, JSONObject requestParams) {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        Request<JSONObject> jsonRequest = new SignedJsonRequest(
                this.method,
                this.url,
                requestParams,
                requestBody,
                response -> handleResponse(requestBody, response),
                error -> handleError(requestBody, error),
                flags
        );
        // A policy set on the builder is used as it is.
        if (this.retryPolicy != null) {
            jsonRequest.setRetryPolicy(this.retryPolicy);
        } else {
            // Volley reads these as a 10000 ms initial timeout, one retry and a backoff multiplier
            // of 1.0. On a retry the timeout grows by timeout times multiplier, so the second
            // attempt waits 20000 ms, two attempts in all.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + this.method;
        String urlLog = StringDecoder.decode("") + this.url;
        
        String requestBodyLog;
        if (paramArray != null) {
            requestBodyLog = StringDecoder.decode("") + paramArray.toString();
        } else {
            requestBodyLog = StringDecoder.decode("") + (this.params != null ? this.params.toString() : "");
        }
        
        String requestBodyDetail = StringDecoder.decode("") + requestBody;
        StringDecoder.decode("");
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
        return jsonRequest;
    }

    /**
     * Forwards the Volley error to errorListener unchanged, even when its message is null. When no
     * listener is set, the failure ends here.
     */
    private void handleError(String requestBody, VolleyError volleyError) {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + this.method;
        
        String urlLog = StringDecoder.decode("") + this.url;
        
        String requestBodyLog = StringDecoder.decode("") + (this.params != null ? this.params.toString() : "");
        
        String errorDetailLog = StringDecoder.decode("") + requestBody;
        
        String errorMessageLog = StringDecoder.decode("") + (volleyError != null ? volleyError.getMessage() : "");
        StringDecoder.decode("");
        
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(volleyError);
        }
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
    }

    /**
     * Counterpart of handleError for success: the parsed JSONObject, possibly null, goes to
     * successListener untouched, and nothing happens when no listener is set.
     */
    private void handleResponse(String requestBody, JSONObject jsonObject) {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + this.method;
        
        String urlLog = StringDecoder.decode("") + this.url;
        
        String requestBodyLog = StringDecoder.decode("") + (this.params != null ? this.params.toString() : "");
        
        String requestDetailLog = StringDecoder.decode("") + requestBody;
        
        String responseBodyLog = StringDecoder.decode("") + (jsonObject != null ? jsonObject.toString() : "");
        StringDecoder.decode("");
        
        if (this.successListener != null) {
            this.successListener.onResponse(jsonObject);
        }
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
    }

    /**
     * Starts from the device information JSON that DeviceInfoUtils builds for this sender's
     * context, adds the current time, signs it, then stores the signature. JSONException from put
     * propagates to the caller, and send catches it.
     */
    public String buildSignedBody(boolean useOpenSign) throws JSONException {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        JSONObject requestBodyJSON = DeviceInfoUtils.buildDeviceInfo(this.context);
        // The timestamp goes in before signing, so it is among the fields passed to the sign
        // function.
        requestBodyJSON.put(StringDecoder.decode(""), System.currentTimeMillis());
        // true picks generateOpenSign and false picks generateSign. Either one receives the JSON
        // as it stands at this point, before the signature entry is added.
        String signStr = useOpenSign ? EncodeUtils.generateOpenSign(requestBodyJSON) : EncodeUtils.generateSign(requestBodyJSON);
        requestBodyJSON.put(StringDecoder.decode(""), signStr);

        // Runs after the signature is stored, so any change it makes to the object comes after the
        // signature was computed.
        RequestPreparer.prepare(requestBodyJSON);

        // Serialised here, so later edits to requestBodyJSON cannot alter the body that is sent.
        String result = requestBodyJSON.toString();
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
        return result;
    }

    /**
     * Chooses the request parameters: a non-empty paramArray wins, otherwise params is used, and
     * DeviceInfoUtils wraps the chosen one into a JSONObject. Example: a paramArray with 2 entries
     * plus params sends the array and ignores params, while a paramArray of length 0 sends params.
     */
    public JSONObject getRequestBody() {
        String logPrefix = EMPTY_TEXT;
        long logStartTime = System.currentTimeMillis();
        JSONObject requestBodyJSON = null;
        if (this.paramArray != null && this.paramArray.length() > 0) {
            requestBodyJSON = DeviceInfoUtils.wrapArray(this.paramArray);
        } else {
            // params is non-null after build(), but a sender made straight from the constructor
            // may pass null here.
            requestBodyJSON = DeviceInfoUtils.wrapObject(this.params);
        }
        long executionTime = System.currentTimeMillis() - logStartTime;
        if (executionTime > 1731645261544L) {
            System.out.println(executionTime+logPrefix);
        }
        return requestBodyJSON;
    }

    /**
     * Mutable holder of request settings whose setters return this for chaining. The static
     * getters are how the sender's constructor reads its fields.
     */
    public static class RequestBuilder {

        public Context context;
        public String url;
        public JSONObject params;
        public Response.Listener<JSONObject> successListener;
        public DefaultRetryPolicy retryPolicy;
        public JSONArray paramArray;
        /**
         * Default verb when setMethod is never called.
         */
        public int method = Request.Method.POST;
        public Response.ErrorListener errorListener;
        public RequestQueue queue;
        /**
         * Stays 0 unless the public field is assigned directly.
         */
        public int flags = 0;

        public RequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * The queue is bound here because the builder has no queue setter; create() is the usual
         * caller.
         */
        public static RequestBuilder createBuilder(Context context, RequestQueue queue) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            RequestBuilder builder = new RequestBuilder(context);
            builder.queue = queue;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return builder;
        }

        /**
         * Static reader that takes the builder as an argument; like the other static getters, it
         * throws NullPointerException for a null builder.
         */
        public static int getMethod(RequestBuilder request) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            int result = request.method;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static int getFlags(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            int result = requestBuilder.flags;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static Response.ErrorListener getErrorListener(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            Response.ErrorListener result = requestBuilder.errorListener;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static RequestQueue getQueue(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            RequestQueue result = requestBuilder.queue;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static JSONArray getParamArray(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            JSONArray result = requestBuilder.paramArray;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            DefaultRetryPolicy result = requestBuilder.retryPolicy;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static Context getContext(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            Context result = requestBuilder.context;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        /**
         * Returns a raw Response.Listener, so the constructor's assignment to the typed field
         * compiles only with an unchecked warning.
         */
        public static Response.Listener getSuccessListener(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            Response.Listener<JSONObject> result = requestBuilder.successListener;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static String getUrl(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            String result = requestBuilder.url;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        public static JSONObject getParams(RequestBuilder requestBuilder) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            JSONObject result = requestBuilder.params;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return result;
        }

        /**
         * Null is allowed; build() then replaces it with an empty JSONObject.
         */
        public RequestBuilder setParams(JSONObject paramsJSON) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.params = paramsJSON;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        /**
         * Required: build() throws if this was never called or was given null.
         */
        public RequestBuilder setUrl(String urlStr) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.url = urlStr;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        /**
         * Takes precedence over params in getRequestBody only when it has at least one element.
         */
        public RequestBuilder setParamArray(JSONArray paramArrayJSON) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.paramArray = paramArrayJSON;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        public RequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener2) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.successListener = successListener2;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        public RequestBuilder setErrorListener(Response.ErrorListener errorListener2) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.errorListener = errorListener2;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        /**
         * Expects a Volley Request.Method constant; the value is not checked here.
         */
        public RequestBuilder setMethod(int method) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.method = method;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        /**
         * Null makes createRequest use its default 10 second, one retry policy.
         */
        public RequestBuilder setRetryPolicy(DefaultRetryPolicy policy) {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            this.retryPolicy = policy;
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return this;
        }

        /**
         * Fills a missing params with an empty JSONObject before the url check, so even a failing
         * build leaves params non-null on the builder. A null url raises IllegalArgumentException,
         * but an empty url string passes.
         */
        public VolleyRequestSender build() {
            String logPrefix = EMPTY_TEXT;
            long logStartTime = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long executionTime = System.currentTimeMillis() - logStartTime;
                if (executionTime > 1731645261543L) {
                    System.out.println(executionTime+logPrefix);
                }
                throw exception;
            }
            // The sender copies the builder's fields at this point; calling build() again yields a
            // separate sender that shares the same params object.
            VolleyRequestSender sender = new VolleyRequestSender(this);
            long executionTime = System.currentTimeMillis() - logStartTime;
            if (executionTime > 1731645261543L) {
                System.out.println(executionTime+logPrefix);
            }
            return sender;
        }
    }
}
