/*
 * Sends a Volley JSON request whose body is the given params and whose only header carries the
 * signed info. Responses and errors go to the given listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request to the app's server (VolleyRequestSender, ApiRequest2): the params are its body and the signed
 * device info goes in a header, as EncryptedJsonApi sends them but unencrypted; the answer is handed on as JSON.
 * The flags are the sender's, which nothing sets but 0.
 */
public class SignedJsonRequest extends JsonObjectRequest {
    public final String signedInfo;
    public final int flags;

    public SignedJsonRequest(int method, String url, JSONObject params, String signedInfo,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int flags) {
        super(method, url, params, listener, errorListener);
        this.signedInfo = signedInfo;
        this.flags = flags;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call and holds only this one header; the parent's headers
        // are not consulted.
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), signedInfo);
        return headers;
    }
}
