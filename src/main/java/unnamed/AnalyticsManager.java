/*
 * Wraps the Sensors Analytics SDK for the app. initSensors starts the SDK with a sandbox or
 * production server URL and identifies the device. It then sets one-time profile properties and
 * per-start super properties, and installs a track callback and an event listener. Last, it
 * enables auto-tracking, tracks installation, swaps entries of a reflected static map for
 * SensorsAnalyticsProxy objects and initializes EventTracker. trackEvent later forwards each named
 * event to both EventTracker and the SDK. The tracking switch and the event-name list are cached
 * in static fields and mirrored to PreferenceStore, so enableTracking and getEventList can restore
 * them after a restart.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.calvevan.major.base.utils.CommonApp;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {
    public static final String TAG = AnalyticsManager.class.getSimpleName();
    /**
     * Preference key of the flag that initSensors reads with default true and clears after its
     * first profileSetOnce call.
     */
    public static final String KEY_PRIMARY = StringDecoder.decode("");
    public static List<?> trackQueue = new ArrayList<>();
    /**
     * Cached tracking switch; starts true and is overwritten by setTrackEnabled and by
     * enableTracking from the stored preference.
     */
    public static boolean trackEnabled = true;
    public static final String KEY_SECONDARY = StringDecoder.decode("");
    /**
     * In-memory cache of event names; getEventList falls back to the persisted JSON copy when this
     * is empty.
     */
    public static List<String> eventList = new ArrayList<>();
    public static final Pattern keyPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Keeps the caller's list by reference rather than a copy, and stores it as a JSON array
     * string so getEventList can rebuild it after a restart.
     */
    public static void setEventList(List<String> eventList) {
        AnalyticsManager.eventList = eventList;
        PreferenceStore.putString(StringDecoder.decode(""), JSON.toJSONString(eventList));
    }

    public static void setTrackEnabled(boolean enable) {
        trackEnabled = enable;
        PreferenceStore.putBoolean(StringDecoder.decode(""), enable);
    }

    /**
     * Registers one super property, which the SDK attaches to later events; a JSONException from
     * put is only printed.
     */
    public static void registerSuperProperty(String propertyValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), propertyValue);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Replaces every entry of a static map looked up by reflection with a proxy around the SDK instance
    public static void replaceProxies() {
        // Any failure in lookup, access or invocation is swallowed by the catch, so initSensors
        // carries on even if the reflected class, method or field is absent.
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method method = cls.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);
            // Invoked with a null receiver, so the looked-up no-argument method must be static;
            // its result is cast to SensorsDataAPI below.
            Object instance = cls.getDeclaredMethod(StringDecoder.decode("")).invoke(null);
            cls = Class.forName(StringDecoder.decode(""));
            Field field = cls.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object fieldObject = field.get(null);
            if (fieldObject instanceof Map) {
                Map<Object, Object> map = (Map<Object, Object>) fieldObject;
                // A new proxy is made for each key, all wrapping the same instance; put only
                // replaces values of existing keys, leaving the key set unchanged while it is
                // iterated.
                for (Object key: map.keySet()) {
                    Object valueProxy = new SensorsAnalyticsProxy((SensorsDataAPI) instance);
                    map.put(key, valueProxy);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                field.set(fieldObject, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            String str1 = StringDecoder.decode("");
            String str2 = StringDecoder.decode("");
            String msg = str2 + e;
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * Null or empty names are dropped. A null properties object becomes an empty JSONObject, so
     * EventTracker and then the SDK receive the same non-null object.
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (properties == null) {
            properties = new JSONObject();
        }

        EventTracker.track(eventName, properties);
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Reloads the switch from preferences, defaulting to true when it was never stored, and caches
     * it in trackEnabled as a side effect of returning it.
     */
    public static boolean enableTracking() {
        return trackEnabled = PreferenceStore.getBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Null views are ignored; the true flag is passed through to the SDK's showUpX5WebView.
     */
    public static void showWebView(WebView webview) {
        if (webview != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webview, true);
        }
    }

    /**
     * Auto-tracks app start, app end and screen views, then fragment screen views; any exception
     * is printed rather than thrown, so initSensors goes on to trackInstall.
     */
    public static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> list = new ArrayList<>();
            list.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            list.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            list.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(list);

            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initSensors(Context context) {
        // Uses the sandbox server when FeatureFlags2 enables it and production otherwise; both
        // URLs come from the same service provider.
        String url = FeatureFlags2.isSandboxEnabled() ? ProviderManager.getInstance().getServiceProvider().getSandboxUrl() : ProviderManager.getInstance().getServiceProvider().getProductionUrl();
        SAConfigOptions options = new SAConfigOptions(url);
        options.enableHeatMap(true);
        options.enableLog(FeatureFlags2.isLogEnabled());
        SensorsDataAPI.startWithConfigOptions(context, options);
        // Sets the SDK's distinct id to the CommonApp device id.
        SensorsDataAPI.sharedInstance().identify(CommonApp.getInstance().getDeviceId());

        String displayInfo = DisplayInfo.describe(context);

        // Any exception while building or registering these properties is swallowed, so the
        // callback and listener below are still installed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getServiceProvider().getDeviceId());
            jsonObject.put(StringDecoder.decode(""), displayInfo);
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppName());

            String primaryKey = KEY_PRIMARY;

            // Profile properties are set only once, on the first start
            boolean enable = PreferenceStore.getBoolean(primaryKey, true);
            if (enable) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                PreferenceStore.putBoolean(primaryKey, false);
            }

            // Super properties are registered on every start, unlike the once-only profile above,
            // so events carry the current login, token and version values.
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(""), ProviderManager.getInstance().getServiceProvider().getDeviceId());
            jsonObject2.put(StringDecoder.decode(""), displayInfo);
            // Stored as a boolean: true when ReportParamsBuilder holds a non-empty token.
            jsonObject2.put(StringDecoder.decode(""), !TextUtils.isEmpty(ReportParamsBuilder.getToken()));
            jsonObject2.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getPrdId());
            jsonObject2.put(StringDecoder.decode(""), PrefsStore.getCachedValue());
            jsonObject2.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));

            jsonObject2.put(StringDecoder.decode(""), displayInfo);
            jsonObject2.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObject2.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getAppId());
            jsonObject2.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getChannelId());
            jsonObject2.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject2);
        } catch (Exception ex) {
        }

        // Both branches return true, so no event is filtered out; the callback only adds the daily
        // side work.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    // At most once per calendar day
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != PreferenceStore.getInt(StringDecoder.decode(""), 0)) {
                        // The day is stored only after recording, so a later matching event on the
                        // same day finds equal values and skips this block. Example: today is day
                        // 45 and 44 is stored, so it records, flushes after 300 ms and stores 45.
                        CalendarTracker.getInstance(context).recordDay();
                        TaskScheduler.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300L);
                        PreferenceStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                    return true;
                }
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventObject) {
                try {
                    // getString throws JSONException when the event object lacks this field; the
                    // exception is printed and the event ignored.
                    String eventName = eventObject.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        // Flushes one second after this particular event so that it is uploaded
                        // promptly.
                        TaskScheduler.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }

            @Override
            public void logout() {

            }
        });

        // These run after the SDK is started and the callback installed, so the install event and
        // auto-tracked events pass through the callback above.
        enableAutoTrack2();
        trackInstall();
        replaceProxies();
        EventTracker.init();
    }

    /**
     * Returns the cache when it is non-empty; otherwise it reparses the stored JSON and caches the
     * result for later calls.
     */
    public static List<String> getEventList() {
        if (CollectionUtils.isNotEmpty(eventList)) {
            return eventList;
        } else {
            String str = PreferenceStore.getString(StringDecoder.decode(""));
            return eventList = JSON.parseArray(str, String.class);
        }
    }
}
