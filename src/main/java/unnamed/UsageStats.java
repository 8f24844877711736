/*
 * Sends one analytics event whose properties hold the id and the elapsed time.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The device-id SDK's timing stats: an id query's event, with the id it gave and how long it took. */
public class UsageStats {

    public static void recordStat(String event, String id, long elapsed) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("id", id);
            properties.put("duration", elapsed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsApi.getInstance().trackEvent(event, properties);
    }
}
