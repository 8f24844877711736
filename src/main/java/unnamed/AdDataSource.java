/*
 * Sends a GET for a URL through a per-context request queue and hands the parsed JSONObject, or
 * the error, to the given listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Fetches an ad server's JSON answer through the app's request queue. */
public class AdDataSource {
    public final Context context;

    public AdDataSource(Context context) {
        this.context = context;
    }

    public void fetch(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The null body keeps this a plain GET with no JSON payload.
        RequestQueueFactory.getQueue(context).add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
