/*
 * Collects device, app and OS facts once into a read-only map and merges that map into every
 * outgoing track event, together with a locally stored profile, the caller's properties, the
 * network type and a same-day flag. Profile events skip that merge and are forwarded with only the
 * caller's properties. While the ad switch reports enabled, events are held in an in-memory queue
 * instead of being sent. flush(false) then fills the device data and replays the queue. Each
 * method also times itself and prints the elapsed milliseconds only when a fixed threshold is
 * exceeded; the result never changes.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.blankj.utilcode.util.JsonUtils;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;
import com.cyridor.yun.component.others.EventType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsApi {

    /**
     * Created on first use inside isSameDay and then reused by every later call on this instance.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Returns the one shared instance held by SingletonHolder; the timing around the lookup has no
     * effect on the returned value.
     */
    public static AnalyticsApi getInstance() {

        long traceStarttime = System.currentTimeMillis();

        AnalyticsApi instance = SingletonHolder.getInstance();

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
        return instance;
    }

    /**
     * One deferred call to trackInternal, keeping its type, name and properties unchanged so flush
     * can replay it. As a non-static inner class each entry also refers back to the AnalyticsApi
     * that created it.
     */
    public class PendingEvent {
        public EventType eventType;
        public String eventName;
        public JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {

            this.eventType = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * INSTANCE is built when this holder class is first initialised, which the JVM does once and
     * in a thread-safe way. So the constructor runs on the first getInstance call, not when
     * AnalyticsApi loads.
     */
    public static class SingletonHolder {
        // Create lazily the singleton instance of the analytics API
        public final static AnalyticsApi INSTANCE = new AnalyticsApi();

        public static AnalyticsApi getInstance() {

            long traceStarttime = System.currentTimeMillis();

            AnalyticsApi instance = INSTANCE;

            long traceEndtime = System.currentTimeMillis();
            long timeConsuming = traceEndtime - traceStarttime;
            if (timeConsuming > 1731645259436L) {

                System.out.println(timeConsuming + "");
            }
            return instance;
        }
    }

    public final static String DECODED_TEXT = StringDecoder.decode("");
    // 保存数据
    public final PersistentStore persistentStore;
    /**
     * Source of the stored date string that isSameDay compares against.
     */
    public final IdStore idStore;
    /**
     * Stays null until the constructor or flush(false) reads the Android ID; getDeviceInfo adds it
     * to the device map only when it is non-empty.
     */
    public String anonymousId = null;
    /**
     * Read-only base for every track event. trackInternal builds a JSONObject from it, so it must
     * be filled by the constructor or flush(false) before any track event gets past the ad-switch
     * check.
     */
    public Map<String, Object> superProperties;
    /**
     * Created lazily by the first enqueue, so flush checks it for null before replaying.
     */
    public List<PendingEvent> pendingEvents;

    /**
     * With the switch off, the ID and device data are collected now. anonymousId is assigned first
     * so that getDeviceInfo includes it. With the switch on, both stay null and events queue until
     * flush(false) collects them.
     */
    public AnalyticsApi() {
        if (!AdSwitchHelper.getConfig().isEnabled()) {
            anonymousId = DeviceInfoHelper.getAndroidId(SdkConfig.getContext());
            superProperties = getDeviceInfo();//采集设备信息并存储一份，用以合并到事件中上报
        }
        persistentStore = new PersistentStore();
        idStore = new IdStore();
    }

    /**
     * An empty stored date counts as the same day and returns true. Otherwise thisTime is
     * formatted with the lazily built pattern and compared as a string with the stored value, so
     * the answer depends on that pattern and the default locale and time zone.
     */
    public final boolean isSameDay(long thisTime) {

        long traceStarttime = System.currentTimeMillis();

        final String lastDate = idStore.getId();
        if (TextUtils.isEmpty(lastDate)) {

            long traceEndtime = System.currentTimeMillis();
            long timeConsuming = traceEndtime - traceStarttime;
            if (timeConsuming > 1731645259437L) {

                System.out.println(timeConsuming + "");
            }
            return true;
        } else {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
            }
            boolean isSameDay = lastDate.equals(dateFormat.format(thisTime));

            long traceEndtime = System.currentTimeMillis();
            long timeConsuming = traceEndtime - traceStarttime;
            if (timeConsuming > 1731645259437L) {

                System.out.println(timeConsuming + "");
            }
            return isSameDay;
        }
    }

    // 采集设备、App、OS等信息，以map形式返回
    public final Map<String, Object> getDeviceInfo() {

        long traceStarttime = System.currentTimeMillis();

        // Keys are filled one by one with fallbacks, so a failure in one source leaves the other
        // entries in place.
        final Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // If the ad service lookup or either version call throws, both SDK version entries are
        // silently left out.
        try {
            IModuleSceneAdService sceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
            deviceInfo.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
            deviceInfo.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
        } catch (Exception e) {
        }
        String os_version = Build.VERSION.RELEASE;
        deviceInfo.put(StringDecoder.decode(""), os_version == null ? StringDecoder.decode("") : os_version);
        deviceInfo.put(StringDecoder.decode(""), EventSender.getDeviceInfo());
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            deviceInfo.put(StringDecoder.decode(""), model.trim());
        }
        try {
            PackageInfo pi = SdkConfig.getContext().getPackageManager()
                    .getPackageInfo(SdkConfig.getContext().getPackageName(), 0);
            // A missing package entry only drops the app version entry; the map is still returned.
            deviceInfo.put(StringDecoder.decode(""), pi.versionName);
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = SdkConfig.getContext().getResources().getDisplayMetrics();
        // Start from DisplayMetrics, whose size can leave out system bars. On API 17 and later
        // getRealSize replaces these values with the full physical size.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) SdkConfig.getContext().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Both entries are built from the same rotation and size, so they always describe one
            // consistent screen state.
            deviceInfo.put(StringDecoder.decode(""), EventSender.buildRotationInfo(rotation, screenWidth, screenHeight));
            deviceInfo.put(StringDecoder.decode(""), EventSender.buildResolutionInfo(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Fallback when the window manager path throws: plain width and height are stored
            // instead of the rotation and resolution entries. These are whatever values had been
            // reached before the failure.
            deviceInfo.put(StringDecoder.decode(""), screenWidth);
            deviceInfo.put(StringDecoder.decode(""), screenHeight);
        }

        if (!TextUtils.isEmpty(anonymousId)) {
            deviceInfo.put(StringDecoder.decode(""), anonymousId);
        }

        // Wrapped read-only because this map becomes superProperties and is shared by every later
        // event.
        Map<String, Object> ansData = Collections.unmodifiableMap(deviceInfo);
        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
        return ansData;
    }

    /**
     * Plain track event with no listeners; it goes through the same queueing check as every other
     * event.
     */
    public void trackEvent(final String eventName, final JSONObject properties) {

        long traceStarttime = System.currentTimeMillis();

        track(EventType.TRACK, eventName, properties);

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Forwards the properties as a PROFILE_SET event, with no listeners.
     */
    public void profileSet(final JSONObject properties) {

        long traceStarttime = System.currentTimeMillis();

        track(EventType.PROFILE_SET, null, properties);

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Never sends anything. It merges the properties into the locally persisted profile, which
     * trackInternal later folds into every track event. Null input is ignored.
     */
    public void profileSetOnce(final JSONObject properties) {
        long traceStarttime = System.currentTimeMillis();

        if (properties == null) {
            long traceEndtime = System.currentTimeMillis();
            long timeConsuming = traceEndtime - traceStarttime;
            if (timeConsuming > 1731645259437L) {

                System.out.println(timeConsuming + "");
            }
            return;
        }

        // The read, merge and save run under one lock on persistentStore, the same lock
        // trackInternal takes. Concurrent updates therefore cannot lose each other's changes.
        synchronized (persistentStore) {

            JSONObject profile = persistentStore.getProfile();
            EventSender.copyProperties(properties, profile);
            persistentStore.saveProfile(profile);
        }

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Same as profileSet, but the Volley listeners reach AnalyticsService so the caller learns
     * whether the request succeeded or failed.
     */
    public void profileSetWithListeners(final JSONObject properties, final Response.Listener<JSONObject> listener,
                                        final Response.ErrorListener errorListener) {
        long traceStarttime = System.currentTimeMillis();

        this.trackInternal(EventType.PROFILE_SET, null, properties, listener, errorListener);

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    public void flush(boolean isFlush) {
        long traceStarttime = System.currentTimeMillis();

        // Only false does any work: it refreshes the ID and device data, then replays the queue.
        // true returns at once.
        if (!isFlush) {
            anonymousId = DeviceInfoHelper.getAndroidId(SdkConfig.getContext());
            superProperties = getDeviceInfo();

            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    // Each replayed event passes through trackInternal again, so it is sent only
                    // if the switch is off by then. The queue is emptied afterwards under the same
                    // lock.
                    for (PendingEvent pendingEvent : pendingEvents)
                        track(pendingEvent.eventType, pendingEvent.eventName, pendingEvent.properties);
                    pendingEvents.clear();
                }
            }
        }

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Listener-free entry point shared by trackEvent, profileSet and flush's replay.
     */
    public final void track(final EventType type, final String eventName, final JSONObject properties) {
        long traceStarttime = System.currentTimeMillis();

        trackInternal(type, eventName, properties, null, null);

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    // 事件路由，对事件分类和处理
    public final void trackInternal(final EventType type, final String eventName, final JSONObject properties,
                               final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long traceStarttime = System.currentTimeMillis();

        // 开关开启时先暂存事件，之后由 flush 补发
        if (AdSwitchHelper.getConfig().isEnabled()) {
            // Queued events keep their listeners out of the stored entry, so listeners passed here
            // are lost when the switch is on.
            enqueue(type, eventName, properties);
            long traceEndtime = System.currentTimeMillis();
            long timeConsuming = traceEndtime - traceStarttime;
            if (timeConsuming > 1731645259437L) {

                System.out.println(timeConsuming + "");
            }
            return;
        }

        try {
            // Track events merge in order: superProperties first, then the stored profile, then
            // the caller's properties, each later merge writing over earlier keys.
            if (type.isTrack()) {
                // 合并super properties和持久化属性
                final JSONObject jsonObject = new JSONObject(superProperties);
                synchronized (persistentStore) {
                    JSONObject profile = persistentStore.getProfile();
                    EventSender.mergeProperties(profile, jsonObject);
                }
                //properties中的属性优先级高于super property和持久化属性
                EventSender.mergeProperties(properties, jsonObject);
                // 网络类型
                final String currentNetWorkTypeName = NetworkTypeHelper2.getNetworkTypeName(SdkConfig.getContext());
                // Stores a boolean saying whether the network type name equals one fixed value,
                // followed by the name itself.
                jsonObject.put(StringDecoder.decode(""), currentNetWorkTypeName.equals(StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), currentNetWorkTypeName);
                // 判断事件触发时间与上次记录的日期是否为同一天
                long firstTime = System.currentTimeMillis();
                // The flag uses the current time, not any time in the caller's properties.
                jsonObject.put(StringDecoder.decode(""), isSameDay(firstTime));
                // When the merged object has this key and superProperties also holds it, the
                // device value is written back. This undoes any override from the profile or the
                // caller.
                if (jsonObject.has(StringDecoder.decode("")) && superProperties.containsKey(StringDecoder.decode(""))) {
                    jsonObject.put(StringDecoder.decode(""), superProperties.get(StringDecoder.decode("")));
                }

                if (SdkConfig.isDebug()) {
                    final JSONObject jsonObjectForDebug = new JSONObject();
                    jsonObjectForDebug.put(eventName, jsonObject);
                    StringDecoder.decode("");
                    JsonUtils.formatJson(jsonObjectForDebug.toString());
                }
                // 上报事件
                AnalyticsService.getInstance().track(eventName, jsonObject);
            } else if (type.isProfile()) {
                // Profile events start from an empty object and ignore superProperties and the
                // stored profile. Only PROFILE_SET and PROFILE_SET_ONCE are forwarded; any other
                // profile type is dropped.
                final JSONObject jsonObject = new JSONObject();
                EventSender.mergeProperties(properties, jsonObject);
                if (type == EventType.PROFILE_SET) {
                    AnalyticsService.getInstance().profileSetWithListeners(jsonObject, listener, errorListener);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    AnalyticsService.getInstance().profileSetOnceWithListeners(jsonObject, listener, errorListener);
                }
            }
        } catch (JSONException e) {
            // A JSON failure while building the payload drops this one event after printing the
            // stack trace; nothing is queued or retried.
            e.printStackTrace();
        }

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }

    /**
     * Appends to the pending list under its own lock so flush cannot clear it mid-append.
     */
    public final void enqueue(final EventType eventType, final String eventName, final JSONObject properties) {

        long traceStarttime = System.currentTimeMillis();

        if (pendingEvents == null)
            pendingEvents = new ArrayList<>();
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventType, eventName, properties));
        }

        long traceEndtime = System.currentTimeMillis();
        long timeConsuming = traceEndtime - traceStarttime;
        if (timeConsuming > 1731645259437L) {

            System.out.println(timeConsuming + "");
        }
    }
}
