/*
 * Sends app-launch, app-end, generic-event and page-view reports to the Sensors Data SDK, with one
 * JSONObject of properties built for each call. Some methods call SensorsDataAPI directly, and the
 * others pass their properties to AnalyticsManager.trackEvent. Static fields hold the shared
 * state. resetAppStartTime sets appStartTime, which is the base for event durations. lastPageTime
 * links page calls so that each one reports the seconds since the one before. The launch and end
 * counters are kept in PrefsStore and are incremented before the event is built.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据分析追踪工具类
 */
public class AnalyticsTracker {

    /**
     * Epoch milliseconds, set only by resetAppStartTime; it stays 0 until then, so a duration
     * measured before that call equals the current epoch time.
     */
    public static long appStartTime;
    public static Map<String, Long> startTimes = new HashMap<>();
    /**
     * Epoch milliseconds of the latest trackPage or trackPageDuration call; 0 means no page has
     * been seen yet, so the first page reports a duration of 0.
     */
    public static long lastPageTime = 0;

    /**
     * Read from PrefsStore while the class initializes, defaulting to true when nothing is stored.
     */
    public static boolean enabled =
            PrefsStore.getBoolean(StringDecoder.decode(""), true);

    static {
        // Field initializers run before this block, so enabled keeps the value read before this
        // write.
        PrefsStore.putBoolean(StringDecoder.decode(""), false);
    }

    /** App 启动 */
    public static void trackAppStart() {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), new JSONObject());
    }

    /** 计数加一，并直接用神策上报 */
    public static void trackAppEnd() {
        // Increments a persisted counter, starting from 0 when it is unset, and saves it before
        // the event is built.
        int currentDayIndex = PrefsStore.getInt(StringDecoder.decode(""), 0);
        PrefsStore.putInt(StringDecoder.decode(""), currentDayIndex + 1);

        try {
            JSONObject d = new JSONObject();
            d.put(StringDecoder.decode(""), PrefsStore.getInt(StringDecoder.decode(""), 0));
            d.put(StringDecoder.decode(""), TaskInfo.getTaskId());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), d);
            StringDecoder.decode("");
            String l = StringDecoder.decode("") + PrefsStore.getInt(StringDecoder.decode(""), 0)
                    + StringDecoder.decode("") + TaskInfo.getTaskId();
        } catch (JSONException e) {
            // If a put fails, only the stack trace is printed and no event is sent, but the
            // counter stays incremented.
            e.printStackTrace();
        }
    }

    /** 事件追踪，附带距启动的时长 */
    public static void trackEventWithDuration(String category, String action) {
        // Any category containing the decoded text is dropped before a property is built.
        if (category.contains(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return;
        }
        String v = StringDecoder.decode("");
        String k = category + StringDecoder.decode("") + action + StringDecoder.decode("") +
                (System.currentTimeMillis() - appStartTime) + StringDecoder.decode("");
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), category);
            properties.put(StringDecoder.decode(""), action);
            // Milliseconds since appStartTime: a reset at 1000 and a call at 4500 give 3500.
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - appStartTime);
            AnalyticsManager.trackEvent(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 通用事件追踪 */
    public static void trackEvent(String category, String action) {
        String v = StringDecoder.decode("");
        String l = category + StringDecoder.decode("") + action;
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), category);
            properties.put(StringDecoder.decode(""), action);
            // Goes straight to the SDK with no duration, unlike the two duration methods, which
            // use AnalyticsManager.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 带附加标签的事件追踪，附带距启动的时长 */
    public static void trackEventWithExtras(String category, String action, String label) {
        String v = StringDecoder.decode("");
        String k = category + StringDecoder.decode("") + action + StringDecoder.decode("") +
                label + StringDecoder.decode("") + (System.currentTimeMillis() - appStartTime) + StringDecoder.decode("");
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), category);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), label);
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - appStartTime);
            AnalyticsManager.trackEvent(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 页面追踪 */
    public static void trackPage(String pageName, boolean isActive) {
        JSONObject properties = new JSONObject();
        try {
            // Whole seconds since the previous page call, truncated by integer division, so 2999
            // ms gives 2.
            long duration = lastPageTime > 0 ? (System.currentTimeMillis() - lastPageTime) / 1000 : 0;
            // Updated before the puts, so a later JSONException still moves the baseline for the
            // next page.
            lastPageTime = System.currentTimeMillis();
            properties.put(StringDecoder.decode(""), pageName);
            properties.put(StringDecoder.decode(""), isActive);
            properties.put(StringDecoder.decode(""), duration);
            AnalyticsManager.trackEvent(StringDecoder.decode(""), properties);
            String l = StringDecoder.decode("") + properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration-tracking methods subtract this value, so call it when the app starts.
     */
    public static void resetAppStartTime() { appStartTime = System.currentTimeMillis(); }

    /** 简化页面追踪(仅追踪停留时长) */
    public static void trackPageDuration(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            // Shares lastPageTime with trackPage, so mixing the two measures the gap between any
            // two consecutive page calls.
            long duration = lastPageTime > 0 ? (System.currentTimeMillis() - lastPageTime) / 1000 : 0;
            lastPageTime = System.currentTimeMillis();
            properties.put(StringDecoder.decode(""), pageName);
            properties.put(StringDecoder.decode(""), duration);
            AnalyticsManager.trackEvent(StringDecoder.decode(""), properties);
            String l = StringDecoder.decode("") + properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 应用启动追踪 */
    public static void trackLaunch(String appVersion) {
        // Persisted launch counter, incremented and saved before the event properties are built.
        int c = PrefsStore.getInt(StringDecoder.decode(""), 0);
        PrefsStore.putInt(StringDecoder.decode(""), c + 1);
        try {
            JSONObject props = new JSONObject();
            // A fixed decoded value that does not depend on the arguments.
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
            props.put(StringDecoder.decode(""), appVersion);
            props.put(StringDecoder.decode(""), PrefsStore.getInt(StringDecoder.decode(""), 0));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props);
            String l = StringDecoder.decode("") + StringDecoder.decode("") + appVersion +
                    StringDecoder.decode("") + PrefsStore.getInt(StringDecoder.decode(""), 0);
        } catch (JSONException e) {
            // A failed put skips the track call, but the launch counter has already been
            // incremented.
            e.printStackTrace();
        }
    }
}
