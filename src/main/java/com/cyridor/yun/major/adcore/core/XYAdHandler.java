package com.cyridor.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.text.TextUtils;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdCacheUtils;
import unnamed.AdConfigSnapshot;
import unnamed.AdContainer;
import unnamed.AdErrorInfo2;
import unnamed.AdController;
import unnamed.AdListener;
import unnamed.AdLoaderManager4;
import unnamed.AdPoolManager;
import unnamed.ConfigRecord;
import unnamed.EventReporter3;
import unnamed.LoaderSelector;
import unnamed.RegionIndex;

/**
 * 一个广告位的广告处理器：按广告位配置加载广告，加载结果通过 AdListener 通知调用方，
 * 加载成功后由 show 展示。
 */
public class XYAdHandler {
    /** 广告位没有配置（与 AdPositionManager 拿不到配置时的错误码相同） */
    public static final int ERROR_NO_CONFIG = -1;

    public final Context context;
    public final XYAdRequest adRequest;
    public final AdContainer adContainer;
    public AdListener adListener;
    public AdLoader currentLoader;
    public volatile boolean loading;
    public volatile boolean destroyed;
    public final StringBuilder statInfo = new StringBuilder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XYAdHandler(Context context, XYAdRequest adRequest) {
        this(context, adRequest, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer adContainer) {
        this(context, adRequest, adContainer, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer adContainer, AdListener adListener) {
        this.context = context;
        this.adRequest = adRequest;
        this.adContainer = adContainer;
        this.adListener = adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 加载广告：先取广告位配置，再按配置加载各广告源
     */
    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        AdLoaderManager4.getInstance().attachListeners();
        loadPositionConfig();
    }

    /**
     * 加载广告，结果留作缓存，调用方稍后再展示；出错不抛给调用方
     */
    public void loadPushCacheSafe() {
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位配置由自家广告服务器下发（AdPositionManager.loadPositionConfig）。配置加载还没有接进来，
     * 广告位没有配置可用，于是走无配置的失败分支；回调与网络请求失败时一样在主线程发出。
     */
    private void loadPositionConfig() {
        mainHandler.post(() -> onLoadFailed(ERROR_NO_CONFIG, ""));
    }

    private void onLoadFailed(int code, String message) {
        loading = false;
        AdListener listener = adListener;
        if (destroyed || listener == null) {
            return;
        }
        listener.onAdFailed(code + "-" + message);
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * 展示已加载好的广告。没有可展示的广告时通知展示失败：正在加载时 509，否则 500（同 ShowAdController）。
     *
     * @param mode 交给广告源的展示方式，应用传 -1
     */
    public void show(Activity activity, int mode) {
        if (destroyed) {
            return;
        }
        AdLoader loader = currentLoader;
        if (loader != null && loader.isReady()) {
            loader.show(activity, mode);
            return;
        }
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdError(new AdErrorInfo2(loading ? 509 : 500, ""));
        }
    }

    public boolean isReady() {
        AdLoader loader = currentLoader;
        return !destroyed && loader != null && loader.isReady();
    }

    public boolean isLoading() {
        return loading;
    }

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public AdConfigSnapshot getCurrentAdInfo() {
        AdLoader loader = currentLoader;
        return loader != null ? loader.getAdInfo() : null;
    }

    /**
     * 记下应用发起的这次取广告请求，随统计信息上报
     */
    public void trackMGet() {
        addStatInfo(adRequest.getPositionId());
    }

    public void addStatInfo(String info) {
        statInfo.append(info);
    }

    public String getStatInfo() {
        return statInfo.toString();
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
        currentLoader = null;
    }

    // ---- members the ad queues, pools and preloaders call (ad core I) ----

    /** The position's config, once prepare() or loadAd(config) has it */
    public PositionConfigBean positionConfig;
    /** This handler's load session */
    public final String sessionId = EventReporter3.fetchDeviceToken();
    /** The controller of the ad shown for this position (set by the show flow) */
    public AdController adController;
    /** The price region of each queue (slot id) */
    public final Map<String, RegionIndex.Region> regions = new HashMap<>();
    public boolean showing;
    public boolean shown;
    public boolean clicked;
    public boolean closed;
    public String placement;

    public String getPositionId() {
        return adRequest.getPositionId();
    }

    /** The key of the position's type in the pools: the config's ad position type, else the request's ad type */
    public String getTypeKey() {
        return positionConfig != null ? String.valueOf(positionConfig.getAdPositionType()) : adRequest.getAdType();
    }

    /** The position's virtual id (the config's vAdPosId), when the config has one */
    public String getSceneId() {
        return positionConfig != null ? positionConfig.getVAdPosId() : null;
    }

    /** Takes the position's config from the cache (the pools are looked up by its type) */
    public void prepare() {
        if (positionConfig == null) {
            positionConfig = AdCacheUtils.getPositionConfig(getPositionId());
        }
    }

    /** Whether the position takes ads from the pools: its config enables the cache */
    /** Whether the position bids: its config has the bid strategy */
    public boolean isBiddingEnabled() {
        return positionConfig != null && positionConfig.isBidStrategy();
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The cache of the position's loaded ads (the position pool) */
    public AdPoolManager getLoaderCache() {
        return AdPoolManager.getClockSource();
    }

    /** Another queue took the loader: the handler lets it go */
    public void onLoaderTaken(String key, AdLoader loader) {
        if (currentLoader == loader) {
            currentLoader = null;
        }
    }

    public boolean isPoolEnabled() {
        return positionConfig != null && positionConfig.isEnableCache();
    }

    /** The ad to show: the loaded one, else (preferCache) the best one the pools hold */
    public AdLoader fetchLoader(boolean preferCache, boolean forceUseCache) {
        if (isReady() || !preferCache) {
            return currentLoader;
        }
        return LoaderSelector.selectLoaderWithoutFallback(getPositionId(), this, currentLoader, forceUseCache);
    }

    /** The loader of the given key (the loaded one), for the queue of the slot */
    public AdLoader findLoader(String key, String slotId, int type) {
        AdLoader loader = currentLoader;
        return loader != null && TextUtils.equals(key, loader.getKey()) ? loader : null;
    }

    public boolean hasCache() {
        return isReady();
    }

    public boolean hasCache(String slotId) {
        return hasCache();
    }

    public AdController getAdController() {
        return adController;
    }

    public void markShown(String slotId) {
        AdLoader loader = currentLoader;
        if (loader != null) {
            loader.markShown();
        }
        shown = true;
    }

    public boolean holdsLoader(AdLoader loader) {
        return loader != null && loader == currentLoader;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFinished() {
        return closed && !loading;
    }

    public String getStateDescription() {
        return getStatInfo();
    }

    public void updateRegion(String slotId, RegionIndex.Region region) {
        regions.put(slotId, region);
    }

    /** A loader that leaves the queue for a pooled one is noted in the stat info */
    public void report(String slotId, AdLoader loader) {
        addStatInfo(loader.getAdId());
    }

    public void reportRecord(ConfigRecord record) {
        addStatInfo(record.toString());
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /** Loads with the given config (a pool's item) instead of asking for the position's config */
    public void loadAd(PositionConfigBean config) {
        positionConfig = config;
        load();
    }

    /** The same, from a pool whose config was asked for and cached at the given times */
    public void loadAd(PositionConfigBean config, long requestTime, long cacheTime) {
        loadAd(config);
    }

    /** A handler for the same request, container and listener: the preloader loads through it */
    public static XYAdHandler wrap(XYAdHandler handler) {
        XYAdHandler copy = new XYAdHandler(handler.context, handler.adRequest, handler.adContainer, handler.adListener);
        copy.positionConfig = handler.positionConfig;
        return copy;
    }

    /** The pools' key of a position: its virtual id when it has one, else its id */
    public static String pickLoaderKey(PositionConfigBean config) {
        return TextUtils.isEmpty(config.getVAdPosId()) ? config.getAdPosId() : config.getVAdPosId();
    }

    /** Writes the price regions the queue found into the handler's stat info */
    public static class RegionLogger {
        private final XYAdHandler handler;

        public RegionLogger(XYAdHandler handler) {
            this.handler = handler;
        }

        public void logRegion(RegionIndex.Region region) {
            handler.addStatInfo(region.describe());
        }
    }
}
