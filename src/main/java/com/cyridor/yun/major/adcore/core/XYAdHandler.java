/*
 * Drives one ad position from load to show. load() asks AdPositionManager for the position's
 * config, and loadAds hands that config to AdLoaderDispatcher, which builds a chain of queues;
 * every tier gets the handler's timeout before checkExpire is called on the head. Loaders and
 * queues report back through the private callback, which updates the showing, shown, clicked and
 * closed flags and reposts each event to the AdListener on the main thread, dropping it once
 * destroy() has run. The loading flag stops loads from overlapping and is cleared on failure, in
 * onLoadFinished and in destroy(). statInfo gathers text from the queues and the nested helper
 * classes.
 */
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
import java.util.function.Consumer;

import unnamed.AbstractAdQueue;
import unnamed.AdCacheUtils;
import unnamed.AdCallback;
import unnamed.AdCallback4;
import unnamed.AdConfigSnapshot;
import unnamed.AdContainer;
import unnamed.AdController;
import unnamed.AdErrorInfo2;
import unnamed.AdEvent;
import unnamed.AdListener;
import unnamed.AdLoadController2;
import unnamed.AdLoaderDispatcher;
import unnamed.AdLoaderManager4;
import unnamed.AdPoolManager;
import unnamed.AdTask2;
import unnamed.AdPositionManager;
import unnamed.ConfigRecord;
import unnamed.EventReporter3;
import unnamed.LoaderSelector;
import unnamed.RegionIndex;
import unnamed.Settings2;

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
    /**
     * Replaced by setAdListener or by the task from getLoadTask; every user copies it into a local
     * first, so a destroy() that nulls it between the check and the call cannot cause a
     * NullPointerException.
     */
    public AdListener adListener;
    public AdLoader currentLoader;
    /**
     * Volatile because queues and config callbacks may read or clear it from threads other than
     * the one that called load().
     */
    public volatile boolean loading;
    public volatile boolean destroyed;
    /**
     * Entries are appended without separators, and nothing in the class ever clears it, so it
     * covers the handler's whole life.
     */
    public final StringBuilder statInfo = new StringBuilder();
    /**
     * Carries listener events to the main looper; destroy() removes its pending tasks.
     */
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
        // A second load while one is running, or any load after destroy(), returns silently with
        // no callback.
        if (destroyed || loading) {
            return;
        }
        // Set before the config request starts, so a load() made while the config is still on its
        // way is rejected.
        loading = true;
        AdLoaderManager4.getInstance().attachListeners();
        loadPositionConfig();
    }

    /**
     * 加载广告，结果留作缓存，调用方稍后再展示；出错不抛给调用方
     */
    public void loadPushCacheSafe() {
        // Only exceptions thrown synchronously inside load() are caught; results and later
        // failures still reach the listener.
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位配置由自家广告服务器下发（AdPositionManager.loadPositionConfig，服务器不通时取缓存或预置的配置）；
     * 拿到配置后按它建队列加载，拿不到时告知失败（错误码与信息由 AdPositionManager 给出）。
     */
    private void loadPositionConfig() {
        // The builder's title carries the position id and its label the callback that continues
        // into loadAds or onLoadFailed.
        AdPositionManager.getInstance(context).loadPositionConfig(Settings2.builder()
                .setTitle(getPositionId())
                .setLabel(new AdCallback4() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        loadAds(config);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        onLoadFailed(code, message);
                    }
                })
                .build());
    }

    /**
     * Clears loading even when the handler is destroyed or has no listener, so a later load can
     * start. The listener is called directly rather than through post, on whatever thread the
     * failure arrived; for example, code 1001 with "timeout" becomes "1001-timeout".
     */
    private void onLoadFailed(int code, String message) {
        loading = false;
        AdListener listener = adListener;
        if (destroyed || listener == null) {
            return;
        }
        listener.onAdFailed(code + "-" + message);
    }

    /**
     * -1 is the mode the application passes.
     */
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
        // Once loadAds has built a queue, every show goes to the queue, even if currentLoader is
        // also set.
        if (adQueue != null) {
            adQueue.showAd(activity, mode);
            return;
        }
        AdLoader loader = currentLoader;
        // Falls back to a loader set directly on the handler when no queue exists.
        if (loader != null && loader.isReady()) {
            loader.show(activity, mode);
            return;
        }
        AdListener listener = adListener;
        if (listener != null) {
            // Called directly, not through post; the message is always empty and only the code
            // tells the two cases apart.
            listener.onAdError(new AdErrorInfo2(loading ? 509 : 500, ""));
        }
    }

    public boolean isReady() {
        AdLoader loader = currentLoader;
        // Looks only at currentLoader, never at adQueue.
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
        // Appends the bare position id; with no separators it runs into the neighbouring entries.
        addStatInfo(adRequest.getPositionId());
    }

    public void addStatInfo(String info) {
        statInfo.append(info);
    }

    public String getStatInfo() {
        return statInfo.toString();
    }

    /**
     * destroyed is set first, so callbacks already running and posted tasks see it and drop their
     * events; pending main-thread tasks are removed as well. adQueue is released but still
     * referenced, and positionConfig is kept.
     */
    public void destroy() {
        destroyed = true;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
        currentLoader = null;
        if (adQueue != null) {
            adQueue.release();
        }
    }

    // ---- members the ad queues, pools and preloaders call ----

    /** The position's config, once prepare() or loadAd(config) has it */
    public PositionConfigBean positionConfig;
    /** This handler's load session */
    public final String sessionId = EventReporter3.fetchDeviceToken();
    /** The controller of the ad shown for this position (set by the show flow) */
    public AdController adController;
    /** The price region of each queue (slot id) */
    public final Map<String, RegionIndex.Region> regions = new HashMap<>();
    /**
     * Set only by the callback: onAdShown sets showing and shown, onAdClosed clears showing and
     * sets closed, and onAdClicked sets clicked. Nothing in the class resets shown, clicked or
     * closed.
     */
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
        // Before a config is known, the request's ad type is used, so the key can change after
        // prepare() or loadAds; a config whose type is 5 gives "5".
        return positionConfig != null ? String.valueOf(positionConfig.getAdPositionType()) : adRequest.getAdType();
    }

    /** The position's virtual id (the config's vAdPosId), when the config has one */
    public String getSceneId() {
        // Null until a config has been set.
        return positionConfig != null ? positionConfig.getVAdPosId() : null;
    }

    /** Takes the position's config from the cache (the pools are looked up by its type) */
    public void prepare() {
        // Fills the config only when none is set, so it never overwrites one loadAds stored; it
        // stays null if the cache has none.
        if (positionConfig == null) {
            positionConfig = AdCacheUtils.getPositionConfig(getPositionId());
        }
    }

    /** Whether the position takes ads from the pools: its config enables the cache */
    /** Whether the position bids: its config has the bid strategy */
    public boolean isBiddingEnabled() {
        // False until a config is set; loadAds stores the config first so that bidMode reflects
        // it.
        return positionConfig != null && positionConfig.isBidStrategy();
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The cache of the position's loaded ads (the position pool) */
    public AdPoolManager getLoaderCache() {
        // Fetched from AdPoolManager's static accessor on every call; the handler holds no pool of
        // its own.
        return AdPoolManager.getClockSource();
    }

    /** Another queue took the loader: the handler lets it go */
    public void onLoaderTaken(String key, AdLoader loader) {
        // Compares by identity and ignores key; another loader held by the handler is kept.
        if (currentLoader == loader) {
            currentLoader = null;
        }
    }

    public boolean isPoolEnabled() {
        return positionConfig != null && positionConfig.isEnableCache();
    }

    /** The ad to show: the loaded one, else (preferCache) the best one the pools hold */
    public AdLoader fetchLoader(boolean preferCache, boolean forceUseCache) {
        // With preferCache false, returns currentLoader even when it is null or not ready;
        // otherwise the selector gets the current loader and the forceUseCache flag as they are.
        if (isReady() || !preferCache) {
            return currentLoader;
        }
        return LoaderSelector.selectLoaderWithoutFallback(getPositionId(), this, currentLoader, forceUseCache);
    }

    /** The loader of the given key (the loaded one), for the queue of the slot */
    public AdLoader findLoader(String key, String slotId, int type) {
        // slotId and type are ignored; TextUtils.equals treats two nulls as equal, so a null key
        // matches a loader whose key is null.
        AdLoader loader = currentLoader;
        return loader != null && TextUtils.equals(key, loader.getKey()) ? loader : null;
    }

    public boolean hasCache() {
        return isReady();
    }

    /**
     * The slot is ignored; the answer is the same as isReady().
     */
    public boolean hasCache(String slotId) {
        return hasCache();
    }

    public AdController getAdController() {
        return adController;
    }

    /** A queue of the slot has a loaded ad (its load is noted) */
    public void markShown(String slotId) {
        // Only the slot id is appended; no shown flag changes here.
        addStatInfo(slotId);
    }

    public boolean holdsLoader(AdLoader loader) {
        // Identity comparison; a null loader always gives false.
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
        // A closed handler that starts a new load reports unfinished until loading clears.
        return closed && !loading;
    }

    public String getStateDescription() {
        return getStatInfo();
    }

    public void updateRegion(String slotId, RegionIndex.Region region) {
        // Replaces any earlier region for the same slot; clearPrice removes it.
        regions.put(slotId, region);
    }

    /** A loader that leaves the queue for a pooled one is noted in the stat info */
    public void report(String slotId, AdLoader loader) {
        // slotId is ignored; loader must be non-null, or getAdId() throws.
        addStatInfo(loader.getAdId());
    }

    public void reportRecord(ConfigRecord record) {
        // Appends the record's toString() output.
        addStatInfo(record.toString());
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /** Loads with the given config (a pool's item) instead of asking for the position's config */
    public void loadAd(PositionConfigBean config) {
        // The same guard as load(), but it skips the config request and attachListeners.
        if (destroyed || loading) {
            return;
        }
        loading = true;
        loadAds(config);
    }

    /** The same, from a pool whose config was asked for and cached at the given times */
    public void loadAd(PositionConfigBean config, long requestTime, long cacheTime) {
        // The two times are ignored.
        loadAd(config);
    }

    /** A handler for the same request, container and listener: the preloader loads through it */
    public static XYAdHandler wrap(XYAdHandler handler) {
        // The copy shares the request, container, listener and config, but starts with no loader
        // or queue, cleared flags and statInfo, a fresh sessionId call, an empty regions map and
        // DEFAULT_TIMEOUT.
        XYAdHandler copy = new XYAdHandler(handler.context, handler.adRequest, handler.adContainer, handler.adListener);
        copy.positionConfig = handler.positionConfig;
        return copy;
    }

    /** The pools' key of a position: its virtual id when it has one, else its id */
    public static String pickLoaderKey(PositionConfigBean config) {
        // config must be non-null; for example, a null or empty vAdPosId with adPosId "1001" gives
        // "1001".
        return TextUtils.isEmpty(config.getVAdPosId()) ? config.getAdPosId() : config.getVAdPosId();
    }

    /** Writes the price regions the queue found into the handler's stat info */
    public static class RegionLogger {
        private final XYAdHandler handler;

        public RegionLogger(XYAdHandler handler) {
            this.handler = handler;
        }

        public void logRegion(RegionIndex.Region region) {
            // Appends the region's describe() text.
            handler.addStatInfo(region.describe());
        }
    }

    // ---- the position's load through its queues, and what the queues call back ----

    /** How long a queue waits for its loaders before it goes on, in milliseconds */
    public static final long DEFAULT_TIMEOUT = 5000;

    /** The position's queues (their head, or the bid group over them), as AdLoaderDispatcher built them */
    public AbstractAdQueue adQueue;
    /**
     * Read only when loadAds sets the tiers, so a change takes effect on the next loadAds.
     */
    public long timeout = DEFAULT_TIMEOUT;
    /** The price this load is to beat (that of the ad it is to replace); null when there is none */
    public Double currentEcpm;

    /** Builds the position's queues from its config and starts them; without any loader the load fails */
    public void loadAds(PositionConfigBean config) {
        // Stored first because isBiddingEnabled and getSceneId read positionConfig when the params
        // below are filled.
        positionConfig = config;
        AdLoaderDispatcher.AdRequestParams params = new AdLoaderDispatcher.AdRequestParams();
        params.position = getPositionId();
        params.bidMode = isBiddingEnabled();
        params.context = context;
        params.positionConfig = config;
        params.handler = this;
        params.sceneId = getSceneId();
        params.adRequest = adRequest;
        // Receives the current wall-clock time in milliseconds, not a duration.
        params.requestTimeout = System.currentTimeMillis();
        AbstractAdQueue queue = AdLoaderDispatcher.loadAds(params);
        // With no queue, the listener gets code -1 and an empty message, which becomes "-1-".
        if (queue == null) {
            onLoadFailed(ERROR_NO_CONFIG, "");
            return;
        }
        // Assigned before the tiers start, so show() and destroy() can reach the queue while it
        // loads.
        adQueue = queue;
        // Walks the next chain from the head; every tier gets the same timeout.
        for (AbstractAdQueue tier = queue; tier != null; tier = tier.next) {
            tier.setLastTime(timeout);
        }
        // A bid group keeps a second chain under parent, which would otherwise keep its own
        // timeout.
        if (queue instanceof AdLoadController2 && ((AdLoadController2) queue).parent != null) {
            for (AbstractAdQueue tier = ((AdLoadController2) queue).parent; tier != null; tier = tier.next) {
                tier.setLastTime(timeout);
            }
        }
        // Called last, after every tier on both chains has its timeout.
        queue.checkExpire();
    }

    public AbstractAdQueue getAdQueue() {
        return adQueue;
    }

    public long getTimeout() {
        return timeout;
    }

    public Double getCurrentEcpm() {
        return currentEcpm;
    }

    public boolean isEcpmCheckEnabled() {
        // True only when currentEcpm is set; nothing in the class sets it.
        return currentEcpm != null;
    }

    /** A queue has answered or is done: the handler no longer loads */
    public void onLoadFinished(String slotId) {
        // slotId is ignored, so the first queue to finish clears loading for the whole handler.
        loading = false;
    }

    /** A queue took another loader in place of its own for the show */
    public void cancelLoad(String slotId) {
        addStatInfo(slotId);
    }

    /** A queue starts its loaders anew: the price region found for it is gone */
    public void clearPrice(String slotId) {
        regions.remove(slotId);
    }

    /** Notes whether the auto strategy matched the slot */
    public void setEnabled(String slotId, boolean enabled) {
        // Values run together, so slot "s1" with true appends "s1true".
        addStatInfo(slotId + enabled);
    }

    /** What the loaders and queues tell the request: handed to the listener on the main thread */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onAdLoaded() {
            // Runs before the listener hears of the load, so the ad is already in the pool when
            // onAdLoaded arrives.
            cacheLoaded();
            post(AdListener::onAdLoaded);
        }

        @Override
        public void onAdFailed(String msg) {
            post(listener -> listener.onAdFailed(msg));
        }

        @Override
        public void onAdError(AdErrorInfo2 errorInfo) {
            post(listener -> listener.onAdError(errorInfo));
        }

        @Override
        public void onAdClicked() {
            clicked = true;
            post(AdListener::onAdClicked);
        }

        @Override
        public void onAdShown() {
            showing = true;
            shown = true;
            post(AdListener::onAdShown);
        }

        @Override
        public void onAdClosed() {
            showing = false;
            closed = true;
            post(AdListener::onAdClosed);
        }

        @Override
        public void onAdDismissed() {
            post(AdListener::onAdDismissed);
        }

        @Override
        public void onAdCancelled() {
            post(AdListener::onAdCancelled);
        }

        @Override
        public void onAdPrepared() {
            post(AdListener::onAdPrepared);
        }

        @Override
        public void onAdPlayed() {
            post(AdListener::onAdPlayed);
        }

        @Override
        public void onAdRewarded() {
            post(AdListener::onAdRewarded);
        }

        @Override
        public void onAdDestroyed() {
            post(AdListener::onAdDestroyed);
        }

        @Override
        public void onAdEvent(AdEvent event) {
            post(listener -> listener.onAdEvent(event));
        }

        @Override
        public void onSkippedVideo() {
            post(AdListener::onSkippedVideo);
        }

        @Override
        public void onVideoStarted() {
            post(AdListener::onVideoStarted);
        }

        @Override
        public void onVideoPlayed() {
            post(AdListener::onVideoPlayed);
        }

        @Override
        public void onVideoProgress() {
            post(AdListener::onVideoProgress);
        }

        @Override
        public void onVideoFinished() {
            post(AdListener::onVideoFinished);
        }
    };

    /**
     * Runs inline on the main thread and posts otherwise. destroyed and the listener are read when
     * the task runs, not when it is posted, so a listener swapped in between receives the event
     * and one set to null drops it.
     */
    private void post(Consumer<AdListener> event) {
        Runnable task = () -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                event.accept(listener);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** The listener the dispatcher gives every loader of the position (and the queues answer to) */
    public AdCallback getCallback() {
        // Always returns the same instance, so every loader of the position reports to one place.
        return callback;
    }

    /** Notes a bid group's start in the handler's stat info */
    public static class Builder {
        private final XYAdHandler handler;

        public Builder(XYAdHandler handler) {
            this.handler = handler;
        }

        public void start() {
            // Appends the position id.
            handler.addStatInfo(handler.getPositionId());
        }
    }

    /** Notes the auto strategy's ranking of the slots in the handler's stat info */
    public static class Dispatcher {
        private final XYAdHandler handler;

        public Dispatcher(XYAdHandler handler) {
            this.handler = handler;
        }

        public void dispatch() {
            // Appends the number of slots that have a region; three slots give "3".
            handler.addStatInfo(String.valueOf(handler.regions.size()));
        }
    }

    /** Notes a server bid request and the best price it was sent with in the handler's stat info */
    public static class Reporter {
        private final XYAdHandler handler;

        public Reporter(XYAdHandler handler) {
            this.handler = handler;
        }

        public void load() {
            // Appends the handler's sessionId.
            handler.addStatInfo(handler.getSessionId());
        }

        public void report(double maxPrice, String source, String slotId) {
            // Concatenates without separators: slot "s1", source "src" and 1.5 give "s1src1.51.5"?
            // No: they give "s1src1.5".
            handler.addStatInfo(slotId + source + maxPrice);
        }
    }

    // ---- members the splash and the load tasks call ----

    /** The id of the request: its position (the queues' place id and their loaders' key) */
    public String getRequestId() {
        // Every handler for the same position returns the same id.
        return getPositionId();
    }

    /** The handler's listener as a task: a callback set on it becomes the handler's listener (AbstractAdLoadTask) */
    public AdTask2 getLoadTask() {
        // A new task on each call. setCallback also makes the callback the handler's listener, so
        // later events go to it in place of the previous listener.
        return new AdTask2(adListener, null) {
            @Override
            public void setCallback(AdCallback callback) {
                super.setCallback(callback);
                adListener = callback;
            }
        };
    }

    /** A load for the pool (a preload, or a position whose config enables the cache) leaves its ad in the position pool */
    private void cacheLoaded() {
        AdLoader loader = currentLoader;
        // && binds before ||, so the condition is that the pool is enabled, or the container
        // exists and is a preload. Only currentLoader is cached, under pickLoaderKey's key, and
        // never a loader held inside the queue.
        if (loader != null && positionConfig != null && (isPoolEnabled() || adContainer != null && adContainer.isPreload())) {
            getLoaderCache().cacheLoader(pickLoaderKey(positionConfig), loader);
        }
    }
}
