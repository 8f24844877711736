/*
 * Events tracked before init are dropped, not queued. After init, each event is forwarded with its
 * properties as a JSON string, so the properties must not be null. The flag is volatile, so init
 * on one thread is seen by track on another.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Passes the tracked analytics events on to the app's own event channel ({@link Analytics}) once
 * analytics is set up.
 */
public class EventTracker {

    private static volatile boolean started;

    public static void init() {
        started = true;
    }

    public static void track(String eventName, JSONObject properties) {
        if (started) {
            Analytics.logEvent(eventName, properties.toString());
        }
    }
}
