/*
 * Every request goes through the private post method, which builds an EncryptedJsonApi call to one
 * URL. postJson sends an empty object, and sendStatus sends a two-field body. Status reports pass
 * null listeners, so their outcome never reaches the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts to the SDK's promotion server (its addresses are hidden strings): the promotion request and status reports. */
public class JsonPostRequest {
    public final Context context;

    public JsonPostRequest(Context context) {
        this.context = context;
    }

    public void postJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(new JSONObject(), listener, errorListener);
    }

    public void sendStatus(int level, String status) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), level);
            body.put(StringDecoder.decode(""), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent even if a put failed, with only the fields added before the failure.
        post(body, null, null);
    }

    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        EncryptedJsonApi.create(context).setUrl(StringDecoder.decode("")).setBody(body)
                .setListener(listener).setErrorListener(errorListener).build().send();
    }
}
