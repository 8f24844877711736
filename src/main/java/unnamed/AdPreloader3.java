/*
 * Works out which pooled ad loaders may be shown and drives ad preloading. preloadAd first checks
 * the position against the config through hasCachedAd. Guarded by the shared sLoading flag, it
 * then gathers matching loaders from the four AdPoolManager pools into one map with collectLoaders
 * and passes that map to showAvailableAds. showAvailableAds filters the loaders with
 * isLoaderUsable and calls requestAd for each one left. startPreload stamps sLastRequestId and
 * runs AdManager.loadAll in the background, and checkAndPreload and removeAd reuse it depending on
 * TimeExpiryChecker.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPreloader3 {
    // 正在加载中
    public static final AtomicBoolean sLoading = new AtomicBoolean();
    public static final String TAG = StringDecoder.decode("");
    public static String sKeyPrefix = "";
    public static String sKeySuffix = "";
    // 最近一次开始预加载的时间
    public static volatile long sLastRequestId = 0;

    /**
     * Returns true only when the loaded AdConfig lists a position whose positionId equals
     * sourcePositionId and whose types contain type. With checkAdEnable set, that position must
     * also be enabled. For positions [{id "a", types [1,2], enabled false}], the call ("a", 2,
     * false) returns true while ("a", 2, true) returns false.
     */
    public static boolean hasCachedAd(String sourcePositionId, int type, boolean checkAdEnable) {
        long enter = System.currentTimeMillis();
        // An empty id, or a type of zero or below, returns false without reading the config at
        // all.
        if (TextUtils.isEmpty(sourcePositionId) || type <= 0) {
            long ts = System.currentTimeMillis() - enter;
            // Prints the elapsed milliseconds only when they exceed the fixed threshold. The same
            // timing pattern comes before every return in this class and has no effect on results.
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        AdConfig adConfig = AdCacheUtils.loadSourceCountList();
        if (adConfig == null) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        // A missing settings block and an empty positions list both end as no match.
        List<AdConfig.PositionConfig> positions = null;
        AdConfig.AdSettings adSettings = adConfig.settings;
        if (adSettings != null) {
            positions = adSettings.positions;
        }
        if (positions == null || positions.size() <= 0) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        // The first position matching both id and type decides the result, so a later duplicate
        // entry with the same id is never consulted. If none match, the method falls through to
        // false.
        for (AdConfig.PositionConfig pos : positions) {
            // Positions with null types are skipped, and contains compares against the autoboxed
            // int.
            if (sourcePositionId.equals(pos.positionId) && pos.types != null && pos.types.contains(type)) {
                if (!checkAdEnable) {
                    long ts = System.currentTimeMillis() - enter;
                    if (ts > 1731645259317L) {
                        System.out.println(ts + "");
                    }
                    return true;
                }
                if (!pos.enabled) {
                    long ts = System.currentTimeMillis() - enter;
                    if (ts > 1731645259317L) {
                        System.out.println(ts + "");
                    }
                    return false;
                }
                long ts = System.currentTimeMillis() - enter;
                if (ts > 1731645259317L) {
                    System.out.println(ts + "");
                }
                return true;
            }
        }

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
        return false;
    }

    /**
     * 判断 AdLoader 是否可用
     */
    public static boolean isLoaderUsable(AdLoader adLoader) {
        // The loader is rejected when its handler is missing, destroyed, loading or showing, or
        // when any of the four pools still returns a loader for it. The checks run in this order
        // and stop at the first failure, so true means every check passed.
        long enter = System.currentTimeMillis();
        if (adLoader == null || adLoader.getHandler() == null) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        XYAdHandler XYAd = adLoader.getHandler();

        if (XYAd.isDestroyed()) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        if (XYAd.isLoading()) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        if (XYAd.isShowing()) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        // The clock source is queried by the handler's position id, while the other three pools
        // are queried by its type key.
        if (AdPoolManager.getClockSource().queryLoader(XYAd.getPositionId(), null, false, true) != null) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        if (AdPoolManager.getStatsSink().queryLoader(XYAd.getTypeKey(), null, false, true) != null) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        // Only the time source query passes the handler's current loader; the other pools get null
        // in that place.
        if (AdPoolManager.getTimeSource().queryLoader(XYAd.getTypeKey(), XYAd.getCurrentLoader(), false, true) != null) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        if (AdPoolManager.getTraceLog().queryLoader(XYAd.getTypeKey(), null, false, true) != null) {
            String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("") + adLoader.getLoaderPositionId() + StringDecoder.decode("");

            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return false;
        }

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
        return true;
    }

    /**
     * 开始预请求广告
     */
    public static void startPreload() {
        // The method returns as soon as the task is queued. The timestamp update, the cache count
        // and loadAll all run later on the TaskExecutor thread, so callers can't assume loading
        // has begun.
        long enter = System.currentTimeMillis();
        StringDecoder.decode("");

        TaskExecutor.execute(() -> {
            long enterTask = System.currentTimeMillis();
            // The timestamp is written before loadAll starts. A checkAndPreload made while that
            // load is still running therefore already compares against the new start time.
            sLastRequestId = TimeUtil.currentTime();

            logCacheSize();

            AdManager.getInstance().loadAll();
            long taskTs = System.currentTimeMillis() - enterTask;
            if (taskTs > 1731645259317L) {
                System.out.println(taskTs + "");
            }
        });
        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    public static void checkAndPreload() {
        // Before any preload has run, sLastRequestId is 0, so whether the first call starts a load
        // depends wholly on how TimeExpiryChecker treats a zero start time.
        long enter = System.currentTimeMillis();
        // 检查结果为 true 时不重新加载
        if (TimeExpiryChecker.isExpired(sLastRequestId, TimeUtil.currentTime())) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return;
        }

        StringDecoder.decode("");
        // startPreload only queues work, so this method also returns before any loading happens.
        startPreload();

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    public static void showAvailableAds(Context context, ArrayMap<String, AdLoader> containers) {
        // Each usable loader in the map triggers its own requestAd call. A null or empty map
        // returns at once, and null values are skipped.
        long enter = System.currentTimeMillis();
        if (containers == null || containers.isEmpty()) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return;
        }

        boolean hasValid = false;
        for (String key : containers.keySet()) {
            AdLoader adLoader = containers.get(key);
            // Loaders reach this point already marked preloaded by collectLoaders, even when
            // isLoaderUsable turns them down here.
            if (adLoader != null && isLoaderUsable(adLoader)) {
                hasValid = true;
                requestAd(context, adLoader);
            }
        }

        if (!hasValid) {
            StringDecoder.decode("");
        }

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    /**
     * 请求广告
     */
    public static void requestAd(Context context, AdLoader adLoader) {
        // Only the loader's request position id is used: a new XYAdRequest and XYAdHandler are
        // built from it and loaded. The passed loader itself is not loaded, and a null context or
        // loader does nothing.
        long enter = System.currentTimeMillis();
        if (context == null || adLoader == null) {
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return;
        }

        String adKey = StringDecoder.decode("") + adLoader.getRequestPositionId() + StringDecoder.decode("");

        XYAdRequest XYAdRequest = new XYAdRequest(adLoader.getRequestPositionId());
        XYAdHandler XYAdManager = new XYAdHandler(context, XYAdRequest);
        XYAdManager.load();

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    /**
     * 缓存数量
     */
    public static void logCacheSize() {
        long enter = System.currentTimeMillis();
        // Reads the current count from AdManager; startPreload calls this before loadAll, so the
        // count reflects the state before loading.
        int cacheCount = AdManager.getInstance().getCacheCount();
        String adKey = StringDecoder.decode("") + cacheCount + StringDecoder.decode("");

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    public static void removeAd(String traceId, String adSourcePositionId, String adLoaderPositionId) {
        long enter = System.currentTimeMillis();
        // The removal in AdManager comes first. The following checkAndPreload may then queue a
        // fresh background preload, depending on the time check.
        AdManager.getInstance().removeAd(traceId, adSourcePositionId, adLoaderPositionId);

        checkAndPreload();

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    public static boolean isAdCached(String statisticsPositionId, String sourcePositionId) {
        long enter = System.currentTimeMillis();
        // Delegates straight to AdManager.isCached; the method only adds the timing trace.
        boolean cached = AdManager.getInstance().isCached(statisticsPositionId, sourcePositionId);
        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
        return cached;
    }

    public static void preloadAd(Context context,
                                 String statisticsAdPositionId,
                                 String sourceId,
                                 String adKey,
                                 int showType,
                                 boolean checkAdEnable) {

        long enter = System.currentTimeMillis();
        // hasCachedAd receives statisticsAdPositionId as its position id and showType as its type.
        // The method stops here when that check fails or when sourceId is empty.
        if (!hasCachedAd(statisticsAdPositionId, showType, checkAdEnable) || TextUtils.isEmpty(sourceId)) {

            if (!TextUtils.isEmpty(sourceId)) {
                String key = StringDecoder.decode("")
                        + statisticsAdPositionId
                        + StringDecoder.decode("")
                        + showType
                        + StringDecoder.decode("")
                        + StringDecoder.decode(checkAdEnable ? "" : "")
                        + StringDecoder.decode("");
            }
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return;
        }

        String positionDetail = StringDecoder.decode("") + adKey + StringDecoder.decode("") + sourceId;

        // compareAndSet lets one caller through at a time. A concurrent call finds the flag
        // already true and skips the whole collection without waiting, so its request is dropped,
        // not queued.
        if (sLoading.compareAndSet(false, true)) {
            try {
                // A fresh map for each call; because it is keyed by title, a loader found in a
                // later pool replaces an earlier one with the same title. If the clock source and
                // the trace log both hold title "p1", the trace log's loader is kept.
                ArrayMap<String, AdLoader> containers = new ArrayMap<>();

                StringDecoder.decode("");
                // The arguments shift roles here: statisticsAdPositionId becomes sourcePositionId,
                // sourceId becomes traceInfo, and adKey becomes adLoaderPositionId inside
                // collectLoaders.
                collectLoaders(AdPoolManager.getClockSource().getAllSortedSets(), statisticsAdPositionId, sourceId, adKey, containers, StringDecoder.decode(""));

                StringDecoder.decode("");
                collectLoaders(AdPoolManager.getStatsSink().getAllSortedSets(), statisticsAdPositionId, sourceId, adKey, containers, StringDecoder.decode(""));

                StringDecoder.decode("");
                collectLoaders(AdPoolManager.getTimeSource().getAllSortedSets(), statisticsAdPositionId, sourceId, adKey, containers, StringDecoder.decode(""));

                StringDecoder.decode("");
                collectLoaders(AdPoolManager.getTraceLog().getAllSortedSets(), statisticsAdPositionId, sourceId, adKey, containers, StringDecoder.decode(""));
                // Display runs inside the try while the flag is still held, so requests started
                // from a collection finish being issued before another preloadAd can collect.
                showAvailableAds(context, containers);
            } finally {
                // Clearing the flag in finally keeps it from staying true if collection or display
                // throws; otherwise every later preloadAd would be skipped.
                sLoading.set(false);
            }
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }

    public static void collectLoaders(Collection<? extends SortedSet<LoaderEntry>> loaderEntrySet,
                                      String sourcePositionId, String traceInfo,
                                      String adLoaderPositionId,
                                      ArrayMap<String, AdLoader> containers, String prefix) {
        // Walks every entry of every sorted set and keeps loaders whose source type equals
        // sourcePositionId, whose loader position id equals adLoaderPositionId, and whose
        // statistics source id equals traceInfo. All three must match.
        long enter = System.currentTimeMillis();
        if (loaderEntrySet == null || loaderEntrySet.isEmpty()) {
            String loaderKey = StringDecoder.decode("") + prefix + StringDecoder.decode("");
            long ts = System.currentTimeMillis() - enter;
            if (ts > 1731645259317L) {
                System.out.println(ts + "");
            }
            return;
        }

        boolean find = false;
        for (SortedSet<LoaderEntry> set : loaderEntrySet) {
            // Null sets, null entries and entries without a loader are skipped, not treated as
            // errors.
            if (set == null) {
                continue;
            }
            for (LoaderEntry entry : set) {
                if (entry == null || entry.loader == null) {
                    continue;
                }

                String posId = entry.loader.getLoaderPositionId();
                String infoId = entry.loader.getStatisticsAdBean().getSourceId();

                // equals is called on the three parameters, so callers must pass non-null values
                // for sourcePositionId, adLoaderPositionId and traceInfo, or a
                // NullPointerException is thrown once a loader is examined.
                if (sourcePositionId.equals(entry.loader.getSource().getSourceType()) &&
                        adLoaderPositionId.equals(posId) &&
                        traceInfo.equals(infoId)) {

                    // The map key is the origin position id, falling back to the request position
                    // id when the origin is empty. For example, an origin of "" with request "r7"
                    // gives the key "r7".
                    String title = TextUtils.isEmpty(entry.loader.getOriginPositionId()) ? entry.loader.getRequestPositionId() : entry.loader.getOriginPositionId();
                    String loaderKey = StringDecoder.decode("") + prefix + StringDecoder.decode("") + title + StringDecoder.decode("") +
                            entry.loader.getLoaderPositionId() + StringDecoder.decode("") + infoId;

                    find = true;
                    // Each matched loader is marked preloaded and given status 8 before it goes
                    // into the map. This happens even if isLoaderUsable later rejects it.
                    entry.loader.setPreloaded(true);
                    entry.loader.setStatus(8);

                    containers.put(title, entry.loader);
                }
            }
        }

        if (!find) {
            String loaderKey = StringDecoder.decode("") + prefix + StringDecoder.decode("") + traceInfo + StringDecoder.decode("");
        }

        long ts = System.currentTimeMillis() - enter;
        if (ts > 1731645259317L) {
            System.out.println(ts + "");
        }
    }
}
