/*
 * Collects parameters in insertion order and turns them into one Volley StringRequest: GET puts
 * them in the query string, and POST sends them as a fastjson body. The reply text is parsed into
 * the type the callback declares. execute reads that type once up front, then queues the request
 * on RequestManager's shared queue.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telravik.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次业务请求：收集参数，发送后把返回内容解析成回调 IResponse&lt;T&gt; 的 T。
 */
public class RequestBuilder {

    private final int method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Package-private: RequestManager.request and get are the way to build one.
     */
    RequestBuilder(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public RequestBuilder addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(final IResponse<T> callback) {
        final Type type = responseType(callback);
        // Volley delivers these listeners on the main thread, so parsing happens there too.
        StringRequest request = new StringRequest(method, buildUrl(), body -> {
            T data;
            try {
                data = parse(body, type);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure("-1", String.valueOf(e.getMessage()));
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(data);
            }
        }, error -> {
            if (callback == null) {
                return;
            }
            NetworkResponse response = error.networkResponse;
            // networkResponse is null when no HTTP reply came back, for example on a timeout, so
            // the code is -1; otherwise it is the status, such as 500.
            String code = response != null ? String.valueOf(response.statusCode) : "-1";
            callback.onFailure(code, String.valueOf(error.getMessage()));
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Only POST carries a body; GET parameters have already gone into the URL.
                if (method != Request.Method.POST) {
                    return null;
                }
                return JSON.toJSONString(params).getBytes(StandardCharsets.UTF_8);
            }
        };
        RequestManager.getQueue().add(request);
    }

    private String buildUrl() {
        // POST keeps the bare URL. For GET with {a=1, b=null} the result is url?a=1&b=null, since
        // String.valueOf turns null into the text null.
        if (method != Request.Method.GET || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    @SuppressWarnings("unchecked")
    static <T> T parse(String body, Type type) {
        // String and Object both mean the caller wants the raw text, so fastjson is not run.
        if (type == String.class || type == Object.class) {
            return (T) body;
        }
        return JSON.parseObject(body, type);
    }

    /**
     * 回调声明的数据类型（IResponse&lt;T&gt; 的 T），取不到时按原始字符串处理
     */
    static Type responseType(Object callback) {
        if (callback == null) {
            return Object.class;
        }
        Class<?> cls = callback.getClass();
        // Walks up the superclasses, checking only the interfaces each class declares directly. An
        // IResponse inherited through another interface is not found, and the raw string is used.
        while (cls != null && cls != Object.class) {
            for (Type t : cls.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
