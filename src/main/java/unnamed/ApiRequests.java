/*
 * Builds and sends JSON requests to a set of endpoints through EncryptedJsonApi. Each request
 * method picks its URL by passing one of the static action keys to the inherited buildUrl and
 * fills a JSONObject body from its arguments. It then hands the caller's Volley listener and error
 * listener to a request built with a retry count of 1 and sends it at once. The methods return
 * nothing, so the caller gets results only through those listeners. JSONException from any put is
 * swallowed, so a field that fails to be written is just missing from the body that is still sent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getBaseUrl and getRequestTag override hooks of BaseAdManager, and the request methods use the
 * inherited context and buildUrl.
 */
public class ApiRequests extends BaseAdManager {

    /**
     * Endpoint keys for buildUrl, one per request method: postOptionalParam uses baseUrlKey,
     * postPagedRequest postActionKey, postListByKeyword listActionKey, postSingleParam
     * detailActionKey, postPagedQuery updateActionKey, postWithoutParams queryKey and postUpdate
     * deleteActionKey.
     */
    public static final String baseUrlKey = StringDecoder.decode("");
    public static final String postActionKey = StringDecoder.decode("");
    public static final String listActionKey = StringDecoder.decode("");
    public static final String detailActionKey = StringDecoder.decode("");
    public static final String updateActionKey = StringDecoder.decode("");
    public static final String queryKey = StringDecoder.decode("");
    public static final String deleteActionKey = StringDecoder.decode("");

    /**
     * The context passed here is stored by the superclass and later given to every
     * EncryptedJsonApi.create call, so it must stay usable for as long as requests are sent.
     */
    public ApiRequests(Context context) {
        super(context);
    }

    @Override
    public String getRequestTag() {
        long startTime = System.currentTimeMillis();
        // The tag is decoded again on every call rather than cached.
        String result = StringDecoder.decode("");
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // The base URL is not cached here: each call asks DeviceInfoUtils.getNetModeChannel again,
        // so its value can differ between calls.
        String result = DeviceInfoUtils.getNetModeChannel();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * 参数非空时以单字段 JSON 作为请求体，否则请求体为 null
     */
    public void postListByKeyword(String keyword, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(listActionKey);
        // A null or empty keyword fails the isEmpty check, so this empty object is what gets sent;
        // the body handed to setBody is never null.
        JSONObject body = new JSONObject();
        if (!TextUtils.isEmpty(keyword)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(""), keyword);
            } catch (JSONException ignored) {
            }
        }
        // The same builder chain is repeated in every request method: URL, body, both listeners,
        // then one retry, and build before send.
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        // Nothing is returned; the response or error reaches the caller only through the listeners
        // passed in.
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 请求体：可选的关键词字段加上三个必填字段
     */
    public void postPagedRequest(String keyword, String type, int pageNum, int pageSize,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(postActionKey);
        JSONObject body = new JSONObject();
        // All four puts share one try block, so an exception on an earlier put skips the later
        // ones and the partly filled body is still sent.
        try {
            // The keyword field is added only when it is non-empty, while type, pageNum and
            // pageSize are always written. For example, ("", "a", 2, 20) sends just type "a",
            // pageNum 2 and pageSize 20.
            if (!TextUtils.isEmpty(keyword)) body.put(StringDecoder.decode(""), keyword);
            body.put(StringDecoder.decode(""), type);
            body.put(StringDecoder.decode(""), pageNum);
            body.put(StringDecoder.decode(""), pageSize);
        } catch (JSONException ignored) {
        }
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 参数非空时写入请求体，否则发送空 JSON
     */
    public void postSingleParam(String keyword, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(detailActionKey);
        JSONObject body = new JSONObject();
        try {
            // With a null or empty keyword the body stays {}.
            if (!TextUtils.isEmpty(keyword)) body.put(StringDecoder.decode(""), keyword);
        } catch (JSONException ignored) {
        }
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 参数非空时以单字段 JSON 作为请求体，否则请求体为 null
     */
    public void postOptionalParam(String keyword, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(baseUrlKey);
        JSONObject body = new JSONObject();
        // As in postListByKeyword, an empty keyword leaves the body as the empty object built
        // above rather than null.
        if (!TextUtils.isEmpty(keyword)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(""), keyword);
            } catch (JSONException ignored) {
            }
        }
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 请求体：可选的关键词字段、两个必填字段，最后一个字段固定为 1
     */
    public void postPagedQuery(String keyword, String type, int pageNum,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(updateActionKey);
        JSONObject body = new JSONObject();
        // Shares one try block like postPagedRequest, so a failed put skips the fields after it.
        try {
            if (!TextUtils.isEmpty(keyword)) body.put(StringDecoder.decode(""), keyword);
            body.put(StringDecoder.decode(""), type);
            body.put(StringDecoder.decode(""), pageNum);
            // The last field is always 1 instead of a caller-supplied page size. For example, ("",
            // "a", 2) sends type "a", pageNum 2 and this fixed 1, with no keyword field.
            body.put(StringDecoder.decode(""), 1);
        } catch (JSONException ignored) {
        }
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 参数总是写入请求体
     */
    public void postUpdate(String keyword, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(deleteActionKey);
        JSONObject body = new JSONObject();
        try {
            // There is no isEmpty check here, unlike the other single-keyword methods, so an empty
            // keyword is still written as a field.
            body.put(StringDecoder.decode(""), keyword);
        } catch (JSONException ignored) {
        }
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 以空 JSON 作为请求体
     */
    public void postWithoutParams(Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Takes no request arguments; only the endpoint chosen by queryKey and the listeners vary.
        String url = buildUrl(queryKey);
        JSONObject body = new JSONObject(); // 空JSON体
        EncryptedJsonApi api = EncryptedJsonApi.create(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        api.send();
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1731645260034L;
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }
}
