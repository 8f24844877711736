/*
 * Holds the application context and uses it for both jobs. postRequest builds a fresh
 * VolleyRequestSender per report and hands the caller's listeners straight through. cacheObject
 * writes the JSON text into the event_reports preferences file.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * EventReporter2's way to the report server: a report is posted to the report address (a hidden string) through
 * the app's signed JSON sender; an object to keep is stored under its key in the reporter's preferences.
 */
public class RequestQueue2 {
    private static final String STORE = "event_reports";
    public static final String REPORT_URL = StringDecoder.decode("");
    public final Context context;

    public RequestQueue2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void postRequest(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        VolleyRequestSender.create(context)
                .setUrl(REPORT_URL)
                .setParams(json)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()
                .send();
    }

    public void cacheObject(String key, JSONObject json) {
        // A new PreferenceStore2 is made on each call but opens the same file, so a second object
        // under the same key replaces the first.
        new PreferenceStore2(context, STORE).putString(key, json.toString());
    }
}
