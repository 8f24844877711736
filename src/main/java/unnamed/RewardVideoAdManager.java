/*
 * Wraps one XYAdHandler for a single ad placement, forwards each of its callbacks to an optional
 * AdEventListener2, and adds gyroscope tracking around reward videos. When AppBootstrap is enabled
 * and the current ad's source type is REWARD_VIDEO, onAdPrepared registers the SensorHelper and
 * bumps a counter keyed by AppBootstrap.formatNow(). onSensorValues then sets a boolean in
 * frequencyStore, and onAdClosed unregisters the sensor, reads a boolean from that store and sends
 * it through ReportClient. showAd and loadWithFallback gate loading on canShowAd() for whitelisted
 * placements. The sensorHelper.sensorManager field is shared state: onAdPrepared sets it, and
 * onAdClosed, destroyAd and releaseAd unregister and clear it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ShakeListener so the constructor can pass this instance to SensorHelper.create, which
 * routes sensor readings back into onSensorValues.
 */
public class RewardVideoAdManager implements ShakeListener {
    /**
     * Copied from request.getPositionId() once at construction; showAd and loadWithFallback pass
     * it to AppBootstrap.isInWhiteList.
     */
    public String placementId;// 广告ID
    /**
     * Assigned only after the XYAdHandler constructor returns. A callback fired during that
     * constructor would see null here and take the plain forwarding path.
     */
    public XYAdHandler adHandler;
    public Context context;

    /**
     * May be null; every callback checks it before forwarding. Callbacks read the field at call
     * time, so setEventListener takes effect for later events without rebuilding the handler.
     */
    public AdEventListener2 eventListener;
    /**
     * Built once in the constructor. onAdLoaded and onSensorValues write a boolean into it and
     * onAdClosed reads one back. onAdPrepared declares a local with the same name that builds its
     * own store, so it does not use this field.
     */
    public PreferenceStore2 frequencyStore;
    /**
     * Never reassigned after the constructor. destroyAd and releaseAd dereference it without a
     * null check, relying on this construction.
     */
    public SensorHelper sensorHelper;

    /**
     * Delegates with a null container and a null listener.
     */
    public RewardVideoAdManager(Context ct, @NonNull XYAdRequest request) {
        this(ct, request, null);
    }

    /**
     * Delegates with a null listener; one can be attached later through setEventListener.
     */
    public RewardVideoAdManager(Context ct, @NonNull XYAdRequest request, AdContainer container) {
        this(ct, request, container, null);
    }

    /**
     * The store and sensor helper are created before the handler, so both exist when any callback
     * reaches them. The request is read only for its position id and is otherwise passed through
     * to XYAdHandler.
     */
    public RewardVideoAdManager(Context ct, @NonNull XYAdRequest request,
            AdContainer container, AdEventListener2 listener) {
        this.context = ct;
        this.placementId = request.getPositionId();
        frequencyStore = new PreferenceStore2(ct, StringDecoder.decode(""));
        sensorHelper = SensorHelper.create(ct, this);
        this.eventListener = listener;
        // The anonymous callback captures ct and reads the outer fields live, so replacing
        // eventListener or clearing sensorHelper.sensorManager elsewhere changes what later
        // callbacks do.
        adHandler = new XYAdHandler(ct, request, container, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 广告加载后重置标记
                frequencyStore.putBoolean(StringDecoder.decode(""), false);

                // The flag is cleared before the listener is told, so the listener already sees
                // the reset state.
                if (eventListener != null) eventListener.onAdLoaded();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onSkippedVideo() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onSkippedVideo();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdShown() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdShown();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdRewarded() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdRewarded();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdClosed() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Reward-video handling runs only when all four conditions hold: a handler exists,
                // AppBootstrap is enabled, getCurrentAdInfo() is non-null and the source type is
                // REWARD_VIDEO. Otherwise the method just forwards onAdClosed.
                if (adHandler != null) {
                    if (AppBootstrap.isEnabled()) {
                        AdConfigSnapshot adConfig = adHandler.getCurrentAdInfo();
                        if (adConfig != null) {
                            if (adConfig.getSourceType() == AdSourceType.REWARD_VIDEO) {
                                // 激励视频关闭时停止传感器监听并上报
                                SensorHelper helper = sensorHelper;
                                // A null manager means nothing is registered, for example after
                                // destroyAd or a skipped registration. Clearing the field
                                // afterwards keeps a later close or destroy from unregistering
                                // twice.
                                SensorManager manager = helper.sensorManager;
                                if (manager != null) {
                                    manager.unregisterListener(helper);
                                    helper.sensorManager = null;
                                }

                                // 广告关闭时读取一次
                                boolean hasReward = frequencyStore.getBoolean(
                                        StringDecoder.decode(""), false);
                                String message = StringDecoder.decode("")
                                        + hasReward;
                                StringDecoder.decode("");
                                // hasReward is the only argument that is not a constant in this
                                // report call. It comes from the stored boolean, which is false
                                // when the key is absent.
                                new ReportClient(ct).report(false, null, false, hasReward,false, true,null, null);
                            }
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Forwarded in every branch, after sensor teardown and reporting, so the listener
                // runs after the report has been sent.
                if (eventListener != null) eventListener.onAdClosed();

                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdPlayed() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdPlayed();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdDestroyed() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdDestroyed();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdPrepared() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Applies the same four-part gate as onAdClosed; anything else skips straight to
                // forwarding onAdPrepared.
                if (adHandler != null) {
                    if (AppBootstrap.isEnabled()) {
                        AdConfigSnapshot adConfig = adHandler.getCurrentAdInfo();
                        if (adConfig != null) {
                            if (adConfig.getSourceType() == AdSourceType.REWARD_VIDEO) {
                                // 激励视频时注册传感器监听
                                SensorHelper helper = sensorHelper;
                                // The helper holds its context weakly. If that context has been
                                // collected, sensor registration is skipped, but the counter below
                                // is still incremented.
                                WeakReference<Context> reference = helper.contextRef;
                                if ((reference == null ? null : reference.get()) != null) {
                                    // The SensorManager is fetched only once and cached on the
                                    // helper until a close or destroy clears it.
                                    if (helper.sensorManager == null) {
                                        Object systemService = helper.contextRef.get()
                                                .getSystemService(StringDecoder.decode(""));
                                        // A null system service ends onAdPrepared with a
                                        // NullPointerException. The counter is not bumped and the
                                        // listener never receives onAdPrepared.
                                        if (systemService == null) {
                                            NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                                            long __end = System.currentTimeMillis();
                                            if((__end - __start)>1731645260741L)
                                            System.out.println((__end - __start)+"");
                                            throw e;
                                        }
                                        helper.sensorManager = (SensorManager) systemService;
                                    }
                                    // Registers the helper itself as the listener, so readings go
                                    // to SensorHelper, which calls back onSensorValues on this
                                    // object.
                                    SensorManager manager = helper.sensorManager;
                                    // 4: 陀螺仪, 3: SENSOR_DELAY_NORMAL
                                    manager.registerListener(helper,
                                            helper.sensorManager.getDefaultSensor(4), 3);
                                }

                                AdStatHelper tracker = new AdStatHelper(ct);
                                tracker.setTracking(false);
                                // 以 formatNow() 为键累加计数
                                PreferenceStore2 frequencyStore = new PreferenceStore2(ct, StringDecoder.decode(""));
                                // Read-then-write increment: if formatNow() yields a key holding
                                // 2, then 3 is stored. formatNow() is called twice, so if it
                                // returns a different key between the calls, the new value lands
                                // under the second key.
                                int currentCount = frequencyStore.getInt(AppBootstrap.formatNow());
                                frequencyStore.putInt(AppBootstrap.formatNow(), currentCount + 1);
                                String message = StringDecoder.decode("") + (currentCount + 1);
                            } else {
                                StringDecoder.decode("");
                            }
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");

                // Reached only when no exception was thrown above, after the counter has been
                // updated.
                if (eventListener != null) eventListener.onAdPrepared();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdClicked() {
                long __start = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdClicked();
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdFailed(String reason) {
                long __start = System.currentTimeMillis();
                // The reason is forwarded unchanged to the listener.
                String message = StringDecoder.decode("")
                        + reason;
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdFailed(reason);
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");
            }

            @Override
            public void onAdError(AdErrorInfo2 error) {
                long __start = System.currentTimeMillis();
                String message = StringDecoder.decode("");
                // A null error is tolerated when building the message and is still passed to the
                // listener as null.
                if (error != null) {
                    message += error.getMessage();
                }
                StringDecoder.decode("");
                if (eventListener != null) eventListener.onAdError(error);
                long __end = System.currentTimeMillis();
                if((__end - __start)>1731645260741L)
                System.out.println((__end - __start)+"");

            }
        });
    }

    
    /**
     * 判断广告是否物料已经准备好，可以展示
     */
    public boolean isAdReady() {
        long __start = System.currentTimeMillis();
        // Delegates readiness to the handler and reports false when there is none.
        if (adHandler != null) {
            boolean isReady = adHandler.isReady();
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
            return isReady;
        } else {
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
            return false;
        }
    }

    /**
     * Shows through loadAd with a timeout of -1; what -1 means is decided by XYAdHandler.show.
     */
    public void showAdInActivity(Activity activity) {
        long __start = System.currentTimeMillis();
        loadAd(activity, -1);
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    public void setEventListener(AdEventListener2 listener) {
        long __start = System.currentTimeMillis();
        this.eventListener = listener;
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    public AdConfigSnapshot getAdInfo() {
        long __start = System.currentTimeMillis();
        // Reads from the current loader, unlike the callbacks, which use getCurrentAdInfo().
        // Returns null when either the handler or its loader is missing.
        if (adHandler != null && adHandler.getCurrentLoader() != null) {
            AdConfigSnapshot adInfo = adHandler.getCurrentLoader().getAdInfo();
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
            return adInfo;
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
        return null;
    }

    /**
     * Despite its name, this displays the ad by calling adHandler.show with the given activity and
     * timeout; with no handler it does nothing.
     */
    public void loadAd(Activity activity, int timeout) {
        long __start = System.currentTimeMillis();
        if (adHandler != null) {
            adHandler.show(activity, timeout);
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    /**
     * When AppBootstrap is disabled, the gate is skipped and loadPushCacheSafe() runs directly.
     * When it is enabled, loading is blocked only for a whitelisted placement whose canShowAd() is
     * false. A placement that is not whitelisted loads even when the cap is reached.
     */
    public void loadWithFallback() {
        long __start = System.currentTimeMillis();
        if (context != null && adHandler != null) {
            if (!AppBootstrap.isEnabled()) {
                adHandler.loadPushCacheSafe();
                long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
                return;
            }
            boolean canShow = canShowAd();

            boolean isWhiteListId = AppBootstrap.isInWhiteList(this.placementId);

            String message = StringDecoder.decode("")
                    + isWhiteListId;
            StringDecoder.decode("");

            message = StringDecoder.decode("") + canShow;
            StringDecoder.decode("");

            message = StringDecoder.decode("") + this.placementId;
            StringDecoder.decode("");

            if (isWhiteListId && !canShow) {
                // The failure and saveAdRequest() both sit inside the listener check, so with no
                // listener a blocked request is neither reported nor saved.
                if (eventListener != null) {
                    eventListener.onAdFailed(StringDecoder.decode(""));
                    saveAdRequest();
                }
            } else {
                adHandler.loadPushCacheSafe();
            }
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    /**
     * Follows the same gate as loadWithFallback but calls adHandler.load(). For example, a
     * whitelisted placement at its daily cap gets onAdFailed and a saved request instead of a
     * load.
     */
    public void showAd() {
        long __start = System.currentTimeMillis();
        if (context != null && adHandler != null) {
            if (!AppBootstrap.isEnabled()) {
                adHandler.load();
                long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
                return;
            }
            boolean canShow = canShowAd();

            boolean isWhiteListId = AppBootstrap.isInWhiteList(this.placementId);

            String message = StringDecoder.decode("")
                    + isWhiteListId;
            StringDecoder.decode("");

            message = StringDecoder.decode("") + canShow;
            StringDecoder.decode("");

            message = StringDecoder.decode("") + this.placementId;
            StringDecoder.decode("");

            if (AppBootstrap.isInWhiteList(this.placementId) && !canShow) {
                if (eventListener != null) {
                    eventListener.onAdFailed(StringDecoder.decode(""));
                    saveAdRequest();
                }
            } else {
                adHandler.load();
            }
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    /**
     * 摇一摇回调，拿到xyz
     *
     * @param x x轴转动
     * @param y y轴转动
     * @param z z轴转动
     */
    @Override
    public void onSensorValues(int x, int y, int z) {
        long __start = System.currentTimeMillis();
        // Every call sets the flag to true below; x, y and z are used only to format the message
        // and are not compared against any limit here.
        String msg = String.format(StringDecoder.decode(""), x, y, z);
        StringDecoder.decode("");
        // 摇一摇了
        frequencyStore.putBoolean(StringDecoder.decode(""), true);
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
    }

    /**
     * Destroys the handler first, then unregisters the sensor if one is registered. A second call
     * skips the unregister step because sensorManager has already been cleared.
     */
    public void destroyAd() {
        long __start = System.currentTimeMillis();
        if (adHandler != null) {
            adHandler.destroy();
        }
        SensorManager manager = sensorHelper.sensorManager;
        if (manager != null) {
            manager.unregisterListener(sensorHelper);
            sensorHelper.sensorManager = null;
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    /**
     * Performs exactly the same steps as destroyAd.
     */
    public void releaseAd() {
        long __start = System.currentTimeMillis();
        if (adHandler != null) {
            adHandler.destroy();
        }
        SensorManager manager = sensorHelper.sensorManager;
        if (manager != null) {
            manager.unregisterListener(sensorHelper);
            sensorHelper.sensorManager = null;
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }

    /**
     * 顺着逻辑检查一遍都哪些地方有广告展示限制
     * 
     * @return true --> 有广告可以展示 false --> 广告无法展示
     */
    public final boolean canShowAd() {
        long __start = System.currentTimeMillis();
        // A new store is built on each call, so values written elsewhere since the last call are
        // always read fresh.
        PreferenceStore2 countStore = new PreferenceStore2(context, StringDecoder.decode(""));

        int dailyReportCount = countStore.getInt(StringDecoder.decode(""));
        // 当前天的广告展示次数
        int currentTimes = countStore.getInt(AppBootstrap.formatNow());
        boolean shakeable = countStore.getBoolean(StringDecoder.decode(""));
        boolean priority = countStore.getBoolean(StringDecoder.decode(""));

        if (shakeable) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
            return false;
        }

        if(priority){
            StringDecoder.decode("");
            StringDecoder.decode("");
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
            return true;
        }

        StringDecoder.decode("");
        if (dailyReportCount <= 0) {
            // 无限展示
            StringDecoder.decode("");
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
            return true;
        }

        // 当前的展示次数比上限少，表示可以展示
        if (currentTimes < dailyReportCount) {
            StringDecoder.decode("");
            long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
            return true;
        }
        StringDecoder.decode("");
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
        return false;
    }

    /**
     * 用于存储广告请求信息（弹出失败的情况下）
     */
    public final void saveAdRequest() {
        long __start = System.currentTimeMillis();
        try {
            PreferenceStore2 maxCountStore = new PreferenceStore2(this.context, StringDecoder.decode(""));
            String configJsonString = AppBootstrap.getCachedValue(this.context);
            // If the cached value is not valid JSON, this throws JSONException and the catch below
            // prints it, so nothing is saved.
            JSONObject configObject = new JSONObject(configJsonString);

            String sceneId = configObject.optString(StringDecoder.decode(""), "");
            String dayWeather = configObject.optString(StringDecoder.decode(""), "");

            int spaceId = configObject.optInt(StringDecoder.decode(""), 0);

            boolean isShake = configObject.optBoolean(StringDecoder.decode(""), false);

            boolean hasRightTime = configObject.optBoolean(StringDecoder.decode(""), false);

            // maxCount comes from the cached config, while currentCount comes from the store under
            // formatNow(). A saved record can therefore show, for example, a maximum of 5 next to
            // a current count of 5.
            int maxCount = configObject.optInt(StringDecoder.decode(""), 0);
            int currentCount = maxCountStore.getInt(AppBootstrap.formatNow());

            JSONObject attrs = new JSONObject();
            attrs.put(StringDecoder.decode(""), sceneId);
            attrs.put(StringDecoder.decode(""), dayWeather);
            attrs.put(StringDecoder.decode(""), spaceId);

            attrs.put(StringDecoder.decode(""), isShake);
            attrs.put(StringDecoder.decode(""), hasRightTime);
            attrs.put(StringDecoder.decode(""), maxCount);
            attrs.put(StringDecoder.decode(""), currentCount);

            SdkConfig.save(StringDecoder.decode(""), attrs);

            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + attrs;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260741L)
        System.out.println((__end - __start)+"");
    }

    /**
     * Forwards to adHandler.trackMGet() when a handler exists; otherwise it does nothing.
     */
    public void trackAdRequest() {
        long __start = System.currentTimeMillis();
        if (adHandler != null) {
            adHandler.trackMGet();
        }
        long __end = System.currentTimeMillis();
        if((__end - __start)>1731645260742L)
        System.out.println((__end - __start)+"");
    }
}
