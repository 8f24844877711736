/*
 * Builds ad and app analytics events as JSON payloads and routes them to several sinks. Most
 * report methods pass their payload to sendEvent, which hands it to EventSender, or holds it in
 * pendingEvents while the scene-ad service reports Android ID as disabled, until flush2 replays
 * it. Ad requests and impressions go to AdRequestSender, and environment data goes to
 * AdSdkManager. Ad show and click operations become AdSource records for StatsLogger. One tracker
 * is shared through getInstance, and a static pendingSource set by setPendingSource is used up by
 * the next reportWithSource call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * The shared tracker, created on the first getInstance call.
     */
    public static AdEventTracker instance;
    public Context context;
    public EventSender eventSender;
    /**
     * Events held back while Android ID is disabled. It stays null until queueEvent first runs,
     * and flush2 drains it.
     */
    public List<PendingEvent> pendingEvents;
    /**
     * Volatile, so a source set on one thread is seen by the thread that later calls
     * reportWithSource.
     */
    public static volatile String pendingSource;

    public AdEventTracker(Context context) {
        // Keeps the application context rather than the caller's, since the tracker is a
        // process-wide singleton.
        this.context = context.getApplicationContext();
        this.eventSender = new EventSender(this.context);
    }

    /**
     * Double-checked locking. Only the context from the first call is used; contexts passed later
     * are ignored.
     */
    public static AdEventTracker getInstance(Context context) {

        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker(context);
                }
            }
        }
        return instance;
    }

    public static void setPendingSource(String source) {

        pendingSource = source;
    }

    public void reportWithSource(String info) {

        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), info);
            // 与 setPendingSource 联动：存在 pendingSource 时附加到事件中，并在使用后清空
            if (!TextUtils.isEmpty(pendingSource)) {
                extra.put(StringDecoder.decode(""), pendingSource);
                pendingSource = null;
            }
            sendEvent(StringDecoder.decode(""), extra);
            // The same payload object is also sent through ReportClient, so this event goes out on
            // both the sendEvent path and ReportClient.
            ReportClient.getInstance().send(
                    context,
                    StringDecoder.decode(""),
                    extra
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes straight to the scene-ad service's trackEvent and skips sendEvent, so it is never
     * queued when Android ID is disabled. If a put fails, the partly filled object is still
     * tracked.
     */
    public void reportDefaultEvent() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);
    }

    public void reportAdData(String fileName) {

        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), fileName);
            sendEvent(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportStatus(String status, String info) {

        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(""), status);
            extra.put(StringDecoder.decode(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put above threw, so the payload may be missing fields.
        sendEvent(StringDecoder.decode(""), extra);
        // After the event is handed off, info is marked as reported in StatusStore and then
        // cleared, in that order.
        StatusStore.getInstance().markReported(info);
        StatusStore.getInstance().clearReported(info);
    }

    /**
     * Returns without sending anything when info is null or empty. adInfo and eventName are
     * optional, and eventName becomes a payload field rather than the event's name.
     */
    public void reportEvent(String eventName, String info, String adInfo) {

        if (TextUtils.isEmpty(info)) {
            return;
        }

        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), info);
            if (!TextUtils.isEmpty(adInfo)) {

                extra.put(StringDecoder.decode(""), adInfo);
            }
            if (!TextUtils.isEmpty(eventName)) {

                extra.put(StringDecoder.decode(""), eventName);
            }
            sendEvent(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventMap(String eventName, Map<?, ?> params) {
        try {
            // A null map is passed on as a null payload. Catching every Exception also covers
            // errors thrown while converting the map.
            sendEvent(eventName, params == null ? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nativeOnly is true, nothing happens: queued events are not replayed and AdSdkManager is
     * not flushed.
     */
    public void flush2(boolean nativeOnly) {
        if (nativeOnly) {
            return;
        }
        // 补发之前缓存的事件
        if (pendingEvents != null) {
            // The list is copied and cleared before replaying because sendEvent may queue into
            // pendingEvents again if Android ID is still disabled. Iterating the live list would
            // then fail with a concurrent modification.
            List<PendingEvent> events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            for (PendingEvent pendingEvent : events) {
                sendEvent(pendingEvent.eventName, pendingEvent.params);
            }
        }
        // Runs whether or not any events were pending.
        AdSdkManager.getInstance(context).flush();
    }

    public void reportEnvironment() {
        EnvironmentCollector collector = new EnvironmentCollector();
        AdSdkManager.getInstance(context).setEnvironment(collector.collect());
    }

    public void requestAd(String adCode, String adType, String adSize, int count, @Nullable Map<String, Object> options) {
        AdRequestSender.getInstance(context).requestAd(adCode, adType, adSize, count, options);
    }

    /**
     * Both this method and sendAdRequest delegate to the same requestAdWithMap call with the same
     * arguments.
     */
    public void requestAdWithMap(XYAdRequest adRequest, String adCode, String adName, int instanceCount, @Nullable Map<String, Object> options, Map<String, Object> paramsMap) {
        AdRequestSender.getInstance(context).requestAdWithMap(adRequest, adCode, adName, instanceCount, options, paramsMap);
    }

    public void sendAdRequest(XYAdRequest request,String adCode, String adName, int reqCount, @Nullable Map<String, Object> options, Map<String, Object> paramsMap) {
        AdRequestSender.getInstance(context).requestAdWithMap(request, adCode, adName, reqCount, options, paramsMap);
    }

    public void reportAdImpression(int status, String requestId, String adCode, String adType, String error) {
        AdRequestSender.getInstance(context).reportImpression(status, requestId, adCode, adType, error);
    }

    /**
     * Does nothing until the scene-ad service reports the UROI SDK as initialised. On ad_show or
     * ad_click, a price of 1.5 gives waterfall_target with price "1.5", while a null or zero price
     * gives unknown_price. Other operations get no union type.
     */
    public void reportAdEvent(String name, @NonNull String value, @NonNull UROIAdEnum.Operate operate, @NonNull String type, @Nullable Double price, @Nullable String source) {
        IModuleSceneAdService configService = ServiceLocator.get(IModuleSceneAdService.class);
        if (!configService.hasCsjUroiSdkInit()) {
            return;
        }
        AdSource.Builder adSource = new AdSource.Builder()
                .setAdId(value)
                .setOperate(operate)
                .setAdn(parseAdnType(type))
                .setIsShow(operate == UROIAdEnum.Operate.ad_show)
                .setAdnName(name)
                .setSdkVersion(String.valueOf(configService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(source)) {
            // The custom name is the AdSourceNames entry looked up by source.
            adSource.setCustomName(AdSourceNames.get(source));
        }
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            // Unboxes the price and compares it with 0.0, so only a non-zero price counts as
            // known.
            if (price != null && price != 0) {
                adSource.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                adSource.setPrice(String.valueOf(price));
            } else {
                adSource.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        StatsLogger.log(adSource.build());
    }

    public void sendEvent(String event, JSONObject extra) {
        IModuleSceneAdService configService = ServiceLocator.get(IModuleSceneAdService.class);
        // 禁用 AndroidId 时先缓存，待 flush2 时补发
        if (configService.isDisableAndroidId()) {
            queueEvent(event, extra);
        } else {
            eventSender.sendEvent(event, extra, null, null);
        }
    }

    public final void queueEvent(String event, JSONObject extra) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(event, extra));
    }

    /**
     * A null or unmatched name falls through to other, because equals on the decoded constant
     * returns false for null.
     */
    public final UROIAdEnum.ADN parseAdnType(String name) {
        if (StringDecoder.decode("").equals(name)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        if (StringDecoder.decode("").equals(name)) {
            return UROIAdEnum.ADN.gdt;
        }
        if (StringDecoder.decode("").equals(name)) {
            return UROIAdEnum.ADN.baidu;
        }
        return UROIAdEnum.ADN.other;
    }

    /**
     * An inner, non-static class, so each pending event keeps a reference to its tracker. params
     * may be null when the event came from reportEventMap.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject params;

        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

}
