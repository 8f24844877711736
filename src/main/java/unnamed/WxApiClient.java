package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** WxLoginManager's account server: the login, its refresh, binding an account and signed-in calls. */
public class WxApiClient {
    public final Context context;

    public WxApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetchRemoteLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void refreshRemote(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void bindAccount(String avatarUrl, String nickName, String openId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), avatarUrl);
            body.put(StringDecoder.decode(""), nickName);
            body.put(StringDecoder.decode(""), openId);
            body.put(StringDecoder.decode(""), unionId);
        } catch (JSONException ignored) {
        }
        send(StringDecoder.decode(""), body, listener, errorListener);
    }

    public void post(Map<String, String> params, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        send(StringDecoder.decode(""), new JSONObject(params), listener, errorListener);
    }

    private void send(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        String url = ReportParamsBuilder.prependSwitchedUrl(path);
        RequestQueueFactory.getQueue(context)
                .add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
