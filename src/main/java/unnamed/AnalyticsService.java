/*
 * Singleton created lazily with double-checked locking around one EventSender. track sends an
 * event without listeners, and the two profile calls send under fixed event names with the
 * caller's listeners.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** Sends the analytics events and profile properties of {@link AnalyticsApi} through one {@link EventSender}. */
public class AnalyticsService {
    /**
     * Both names are decoded once, when the class loads, and then reused by every profile call.
     */
    public static final String PROFILE_SET = StringDecoder.decode("");
    public static final String PROFILE_SET_ONCE = StringDecoder.decode("");

    /**
     * volatile makes the double-checked locking in getInstance correct, so no thread sees a
     * half-built instance.
     */
    private static volatile AnalyticsService instance;

    public final EventSender eventSender;

    /**
     * The public constructor lets a caller build a service around its own EventSender, separate
     * from the one getInstance keeps.
     */
    public AnalyticsService(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    public static AnalyticsService getInstance() {
        if (instance == null) {
            synchronized (AnalyticsService.class) {
                if (instance == null) {
                    instance = new AnalyticsService(new EventSender(SdkConfig.getContext()));
                }
            }
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        eventSender.sendEvent(eventName, properties, null, null);
    }

    public void profileSetWithListeners(JSONObject properties, Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        eventSender.sendEvent(PROFILE_SET, properties, listener, errorListener);
    }

    public void profileSetOnceWithListeners(JSONObject properties, Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) {
        eventSender.sendEvent(PROFILE_SET_ONCE, properties, listener, errorListener);
    }
}
