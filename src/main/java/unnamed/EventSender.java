package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends the ad SDK's events to the app's analytics (AnalyticsManager). */
public class EventSender {
    public final Context context;

    public EventSender(Context context) {
        this.context = context;
    }

    public void sendEvent(String event, JSONObject extra) {
        AnalyticsManager.trackEvent(event, extra);
    }
}
