/*
 * Builds the request body from DeviceInfoUtils for the held context and adds the first-report
 * flag. It then posts the body through EncryptedJsonApi. The server's JSON answer goes to the
 * listener and any failure goes to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports this device (its device info) to the SDK's server, whose address is a hidden string, and hands on the
 * device config it answers; first tells the day's first report from a later one.
 */
public class DeviceReporter {
    public final Context context;

    public DeviceReporter(Context context) {
        this.context = context;
    }

    public void reportAsync(boolean first, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = DeviceInfoUtils.buildDeviceInfo(context);
        // If putting the flag fails, the stack trace is printed and the body is still sent,
        // without the flag.
        try {
            body.put(StringDecoder.decode(""), first);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two listeners are handed to the request as given; this class keeps no reference to
        // them or to the response.
        EncryptedJsonApi.create(context).setUrl(StringDecoder.decode("")).setBody(body)
                .setListener(listener).setErrorListener(errorListener).build().send();
    }
}
