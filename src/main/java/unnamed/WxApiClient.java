/*
 * Builds each login-server call as a JSON body and hands it to one send step. That step posts the
 * body through EncryptedJsonApi to the net mode's channel with the call's path appended. Callers
 * get the server's JSON answer, or the error, through the Volley listeners they pass in. Apart
 * from the context, the client keeps no state between calls.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login server's calls for WxLoginManager (the user's login, its refresh, binding a WeChat or
 * Alipay account, a logged-in request), sent as encrypted JSON to the server of the net mode.
 */
public class WxApiClient {
    /**
     * Each path is decoded once, when the class loads. It is joined to
     * DeviceInfoUtils.getNetModeChannel() in send, so the full address follows the net mode at the
     * time of each call.
     */
    public static final String LOGIN_PATH = StringDecoder.decode("");
    public static final String REFRESH_PATH = StringDecoder.decode("");
    public static final String BIND_PATH = StringDecoder.decode("");
    public static final String POST_PATH = StringDecoder.decode("");

    public final Context context;

    public WxApiClient(Context context) {
        this.context = context;
    }

    public void fetchRemoteLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(LOGIN_PATH, new JSONObject(), listener, errorListener);
    }

    public void refreshRemote(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(REFRESH_PATH, new JSONObject(), listener, errorListener);
    }

    public void bindAccount(String avatarUrl, String nickName, String openId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The four account fields go under fixed keys. A null argument leaves its key out, because
        // JSONObject.put removes the key for a null value.
        JSONObject body = new JSONObject();
        try {
            body.put("avatarUrl", avatarUrl);
            body.put("nickName", nickName);
            body.put("openId", openId);
            body.put("unionId", unionId);
        } catch (JSONException ignored) {
        }
        send(BIND_PATH, body, listener, errorListener);
    }

    public void post(Map<String, String> params, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        // Each entry of the map becomes a string field of the body.
        send(POST_PATH, new JSONObject(params), listener, errorListener);
    }

    private void send(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // A new request is built for every call, so no settings carry over from one call to the
        // next.
        EncryptedJsonApi.create(context)
                .setUrl(DeviceInfoUtils.getNetModeChannel() + path)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build()
                .send();
    }
}
