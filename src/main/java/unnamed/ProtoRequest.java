/*
 * Builds Volley requests that send a protobuf message as the body and parse the reply into a
 * caller-supplied protobuf prototype. The caller starts with create(), which makes a
 * ProtoRequestBuilder holding the response prototype, then sets the outgoing message and
 * optionally a token or raw mode; build() checks that a body exists and constructs a ProtoRequest
 * that copies the builder's state. createRequest wraps that state into a ProtobufRequest whose
 * callbacks route to handleResponse and handleError. At delivery the bytes are parsed either
 * straight into the prototype (raw mode) or through a NetProtobuf.Response envelope, where code 0
 * means success and any other code becomes a StarbabaServerError. A token set on the builder takes
 * precedence over the token passed to createRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.cyridor.yun.common.base.net.StarbabaServerError;
import com.cyridor.yun.component.beans.pb.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * proto 请求
 */
public class ProtoRequest<T extends Message> extends BaseRequest<ProtoRequest<T>, T> {

    /**
     * Outgoing protobuf body; ProtobufRequest serializes it in getBody, so a null value means no
     * body is sent.
     */
    public final Message rawMessage;
    /**
     * Response prototype; only its builder type is used, to parse the returned bytes into a new T.
     */
    public final T message;

    /**
     * 是否按照流格式解析数据
     */
    public boolean rawMode;

    /** 请求自带的签名 token（S2S 竞价）；没有时用 send 给的设备签名信息 */
    public final String headerToken;

    /**
     * Copies builder state once at construction, so later builder calls do not change these final
     * fields.
     */
    public ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        this.rawMessage = ProtoRequestBuilder.getRawMessage(builder);
        // getMessage returns a plain Message, so this cast is unchecked; a prototype stored
        // through the raw-typed withMessage path is not type-checked here.
        this.message = (T) ProtoRequestBuilder.getMessage(builder);
        this.rawMode = ProtoRequestBuilder.isRawMode(builder);
        // Read directly from the builder field, so it stays null unless setToken was called.
        this.headerToken = builder.token;
        this.retryCount = 0;
    }

    /**
     * Called on success with the parsed T. The debug block only assembles description strings; the
     * real work is forwarding the response to responseListener.
     */
    private void handleResponse(String token, Message response) {
        long time = System.currentTimeMillis();
        if (DebugConfig.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodInfo = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlInfo = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            final StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            builder.append(rawMessage != null ? JsonFormat.printToString(rawMessage) : "").toString();
            StringDecoder.decode("");
            String tokenInfo = StringDecoder.decode("") + token;
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                String detailInfo = StringDecoder.decode("") + JsonFormat.printToString(response);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // With no listener the parsed response is dropped without notice; the raw Listener cast
        // lets the Message pass whatever type the inherited field declares.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(response);
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1731645261553L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Failure counterpart of handleResponse; the error may be a Volley network error, a ParseError
     * or a StarbabaServerError produced in parseAndDeliver.
     */
    private void handleError(String token, VolleyError error) {
        long time = System.currentTimeMillis();
        if (DebugConfig.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodInfo = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlInfo = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            builder.append(rawMessage != null ? JsonFormat.printToString(rawMessage) : "").toString();
            StringDecoder.decode("");
            String tokenInfo = StringDecoder.decode("") + token;
            StringDecoder.decode("");
            new StringBuilder().append(StringDecoder.decode(""))
                    .append(error != null ? error.getMessage() : "").toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // With no error listener the failure is dropped without notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1731645261553L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Creates a new ProtobufRequest on each call. Both lambdas capture the token given to this
     * call, so the debug output in the handlers shows that token even when headerToken is what is
     * actually sent.
     */
    @Override
    public Request<?> createRequest(final String token, JSONObject extra) {
        long time = System.currentTimeMillis();
        Request<byte[]> request;
        Response.Listener<T> listener = (Response.Listener<T>) response -> handleResponse(token, response);
        Response.ErrorListener errorListener = error -> handleError(token, error);

        // headerToken wins when present: with headerToken "abc" and token "dev" the header carries
        // "abc"; with headerToken null it carries "dev".
        request = new ProtobufRequest<T>(
                method,
                url,
                headerToken != null ? headerToken : token,
                rawMessage,
                message,
                rawMode,
                listener,
                errorListener);

        // A caller-set policy is used as is; otherwise the request gets a 10000 ms timeout, one
        // retry and Volley's default backoff multiplier.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        if (DebugConfig.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodInfo = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlInfo = StringDecoder.decode("") + url;
            // The debug description prefers the inherited body and falls back to rawMessage only
            // when body is null.
            if (this.body != null) {
                StringDecoder.decode("");
                String extraInfo = StringDecoder.decode("") + this.body.toString();
            } else {
                StringDecoder.decode("");
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
                builder.append(rawMessage != null ? JsonFormat.printToString(rawMessage) : "").toString();
            }
            StringDecoder.decode("");
            String tokenInfo = StringDecoder.decode("") + token;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1731645261553L) {
            System.out.println(cost + "");
        }

        return request;
    }

    /**
     * Volley request whose network result stays as raw bytes; turning them into T is deferred to
     * deliverResponse, so protobuf failures are reported through deliverError instead of as a
     * failed network parse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        /**
         * Monitor held in deliverParsed only while the listener reference is read.
         */
        public final Object listenerLock = new Object();
        public final String token;
        public final MessageLite requestBody;
        public final Response.Listener<T> listener;
        public final T prototype;
        /**
         * True means the whole payload is the T message; false means it is wrapped in a
         * NetProtobuf.Response envelope.
         */
        public final boolean rawMode;

        public ProtobufRequest(int method, String url, String token, MessageLite requestBody, T prototype, boolean rawMode,
                Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.prototype = prototype;
            this.rawMode = rawMode;
        }

        /**
         * Runs parsing at delivery time; all outcomes, including parse failures, reach a listener
         * through parseAndDeliver.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long time = System.currentTimeMillis();
            parseAndDeliver(response);

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }
        }

        /**
         * Serializes requestBody each time it is called; with no body it returns null and Volley
         * writes no request body.
         */
        @Override
        public byte[] getBody() {
            long time = System.currentTimeMillis();
            byte[] bytes = null;
            if (requestBody != null) {
                bytes = requestBody.toByteArray();

                long cost = System.currentTimeMillis() - time;
                if (cost > 1731645261552L) {
                    System.out.println(cost + "");
                }

                return bytes;
            }

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return null;
        }

        @Override
        public String getBodyContentType() {
            long time = System.currentTimeMillis();
            String content = StringDecoder.decode("");

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return content;
        }

        /**
         * A non-empty token yields a fresh map holding only the token header, so any headers from
         * super are not included; a null or empty token falls back to super.getHeaders().
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long time = System.currentTimeMillis();
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), token);

                long cost = System.currentTimeMillis() - time;
                if (cost > 1731645261552L) {
                    System.out.println(cost + "");
                }

                return headers;
            }

            Map<String, String> headers = super.getHeaders();

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return headers;
        }

        /**
         * Passes the body bytes through unchanged, with a cache entry built by HttpHeaderParser
         * from the response headers; any exception becomes a ParseError.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long time = System.currentTimeMillis();
            try {
                Response<byte[]> success = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));

                long cost = System.currentTimeMillis() - time;
                if (cost > 1731645261552L) {
                    System.out.println(cost + "");
                }

                return success;
            } catch (Exception e) {
                Response<byte[]> error = Response.error(new ParseError(e));

                long cost = System.currentTimeMillis() - time;
                if (cost > 1731645261552L) {
                    System.out.println(cost + "");
                }

                return error;
            }
        }

        /**
         * Every Throwable in the try, including protobuf parse errors and exceptions thrown by the
         * success listener itself (it runs inside deliverParsed), is turned into a ParseError and
         * sent to the error listener.
         */
        public void parseAndDeliver(byte[] bytes) {
            long time = System.currentTimeMillis();
            try {
                if (rawMode) {
                    // Raw mode skips the envelope and its result code, so server-side failures
                    // encoded in an envelope are not detected here.
                    deliverParsed(ByteString.copyFrom(bytes));
                } else {
                    NetProtobuf.Response res = NetProtobuf.Response.parseFrom(bytes);

                    if (DebugConfig.isDebug()) {
                        // Integer division by 1000 gives the payload size in thousands of bytes:
                        // 7999 bytes gives 7 and the full envelope is printed, while 8000 gives 8
                        // and only the size is reported.
                        int size = res.getData().size() / 1000;
                        if (size <= 7) {
                            StringDecoder.decode("");
                            String log =
                                    StringDecoder.decode("") + JsonFormat.printToString(res);
                        } else {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("") + size +
                                    StringDecoder.decode("");
                        }
                    }

                    // Only code 0 counts as success; for example code 1001 with msg "x" produces a
                    // StarbabaServerError carrying 1001 and "x", and data is never parsed.
                    if (res.getCode() == 0) {
                        deliverParsed(res.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(res.getCode());
                        error.setMessage(res.getMsg());
                        deliverError(error);
                    }
                }
            } catch (Throwable e) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
                ParseError err = new ParseError(e);
                // Copies the original trace onto the wrapper so that reports point at where
                // parsing failed rather than at this catch block.
                err.setStackTrace(e.getStackTrace());
                deliverError(err);

            }

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }
        }

        /**
         * Merges the bytes into a fresh builder from the prototype and hands the built T to the
         * listener. A parse failure throws InvalidProtocolBufferException to parseAndDeliver. With
         * a null listener the bytes are not parsed at all, so malformed data goes unreported.
         */
        public final void deliverParsed(ByteString bytes) throws InvalidProtocolBufferException {
            long time = System.currentTimeMillis();

            if (listener != null) {
                // 只在锁内读取监听器,回调在锁外执行
                Response.Listener<T> target;
                synchronized (listenerLock) {
                    target = listener;
                }
                @SuppressWarnings("unchecked") T build =
                        (T) prototype.newBuilderForType().mergeFrom(bytes).build();
                target.onResponse(build);
            }

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * 创建proto请求
     *
     * @param message 响应 proto 原型,用于解析返回数据
     * @return 以{@link ProtoRequest}为模板的请求构造器
     */
    public static <T extends Message> ProtoRequestBuilder<T> create(Context context, T message) {
        // Takes the queue from RequestQueueFactory for this context and stores the prototype via
        // withMessage; the outgoing body still has to be set before build().
        long time = System.currentTimeMillis();
        ProtoRequestBuilder protoRequestBuilder =
                ProtoRequestBuilder.withMessage(new ProtoRequestBuilder<T>(context,
                        RequestQueueFactory.getQueue(context)), message);

        long cost = System.currentTimeMillis() - time;
        if (cost > 1731645261552L) {
            System.out.println(cost + "");
        }


        return protoRequestBuilder;
    }

    /**
     * Fields are public and read by ProtoRequest's constructor through the static accessors below;
     * setRawMessage and setBody write the same field, so whichever is called last supplies the
     * body.
     */
    public static class ProtoRequestBuilder<T extends Message> extends
            BaseRequest.BaseBuilder<ProtoRequest<T>, T> {
        public Message rawMessage;
        public T message;

        /**
         * Default false selects envelope parsing.
         */
        public boolean rawMode = false;
        /**
         * Stays null unless setToken is called, leaving the token passed to createRequest in use.
         */
        public String token;

        public ProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * 使用原生的proto 请求对象构造请求体
         *
         * @param message 原生的 proto 请求对象
         * @return this
         */
        public <M extends Message> ProtoRequestBuilder<T> setRawMessage(M message) {
            long time = System.currentTimeMillis();
            this.rawMessage = message;

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return this;
        }

        /** 请求头里的签名 token */
        public ProtoRequestBuilder<T> setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Static accessors take the raw builder type and return the field unchanged; the
         * ProtoRequest constructor uses them to copy state.
         */
        public static Message getRawMessage(ProtoRequestBuilder builder) {
            long time = System.currentTimeMillis();
            Message rawMessage = builder.rawMessage;


            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return rawMessage;
        }

        /**
         * Because both parameters are raw types, any Message compiles here and is stored as the
         * prototype through setMessage.
         */
        public static ProtoRequestBuilder withMessage(ProtoRequestBuilder builder
                , Message message) {
            long time = System.currentTimeMillis();
            ProtoRequestBuilder builderWithMessage = builder.setMessage(message);

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return builderWithMessage;
        }

        public static Message getMessage(ProtoRequestBuilder builder) {
            long time = System.currentTimeMillis();
            Message message = builder.message;

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return message;
        }

        public static boolean isRawMode(ProtoRequestBuilder builder) {
            long time = System.currentTimeMillis();
            boolean rawMode = builder.rawMode;

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return rawMode;
        }

        /**
         * Defaults params to an empty JSONObject, then requires either the inherited body or
         * rawMessage. If only body is set, the request builds, but ProtobufRequest receives a null
         * rawMessage and sends no protobuf body.
         */
        public ProtoRequest<T> doBuild() {
            long time = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            // With neither body nor rawMessage set, building fails with IllegalArgumentException
            // before any request object exists.
            if (body == null && rawMessage == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - time;
                if (cost > 1731645261552L) {
                    System.out.println(cost + "");
                }
                throw exception;
            }

            // Raw construction; the constructor copies this builder's fields into the new request.
            ProtoRequest protoRequest = new ProtoRequest<>(this);

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return protoRequest;
        }

        /**
         * 设置响应结果按照 pb 流来解析,不再继承外部的响应格式
         */
        public ProtoRequestBuilder<T> setRawMode() {
            // The builder has no call that sets rawMode back to false.
            long time = System.currentTimeMillis();
            rawMode = true;

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return this;
        }

        /** The request's protobuf body (the message the request sends) */
        public ProtoRequestBuilder<T> setBody(Message message) {
            // Writes rawMessage, the same field as setRawMessage.
            this.rawMessage = message;
            return this;
        }

        public final ProtoRequestBuilder<T> setMessage(T message) {
            long time = System.currentTimeMillis();
            this.message = message;


            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return this;
        }

        @Override
        public ProtoRequest<T> build() {
            // Delegates to doBuild, so the body check and the params default also apply here.
            long time = System.currentTimeMillis();
            ProtoRequest<T> baseRequest = doBuild();

            long cost = System.currentTimeMillis() - time;
            if (cost > 1731645261552L) {
                System.out.println(cost + "");
            }

            return baseRequest;
        }
    }
}
