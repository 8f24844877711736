/*
 * Holds per-position ad source settings and per-loader load timestamps in static maps, so a loader
 * can tell whether its earlier ad is still fresh. initFromConfig fills caches from an AdConfig.
 * recordLoadTime stamps a loader key with elapsed realtime. isCacheValid compares that stamp's age
 * with the duration that getCacheDuration finds for the loader's position and source type. All
 * callers share both maps, so initFromConfig must run before any duration is found, and
 * recordLoadTime must run before isCacheValid can return true.
 */
package unnamed;

import android.os.SystemClock;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class AdLoaderCache {
    public static final String cacheKeyPrefix = StringDecoder.decode("");
    // loader key -> elapsed realtime at which the ad was loaded
    public static final Map<String, Long> loadTimes = new HashMap();
    // position id -> (source type -> source config)
    public static final Map<String, Map<String, AdConfig.AdSourceConfig>> caches = new HashMap();

    /**
     * Stamps the key with the monotonic elapsed-realtime clock, so later age checks are not moved
     * by wall-clock changes; a second call for the same key overwrites the earlier stamp.
     */
    public static void recordLoadTime(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        String key = loader.getKey();
        loadTimes.put(key, Long.valueOf(SystemClock.elapsedRealtime()));
        long duration = System.currentTimeMillis() - t0;
        if (duration > 1731645259274L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Walks position id, then source type, and returns that source's cacheDuration. It returns
     * null when the cache is empty, the position has no sources, the source type is missing, or
     * the loader is preload or standby and the source has standbyEnabled false. The flag only
     * decides whether the message strings are built.
     */
    public static Integer getCacheDuration(AdLoader loader, boolean logByOpenFileApiOrProvider) {
        boolean preloadOrStandby;
        long t0 = System.currentTimeMillis();
        if (isEmpty()) {
            if (logByOpenFileApiOrProvider) {
                String message = StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey();
            }
            long duration = System.currentTimeMillis() - t0;
            if (duration > 1731645259274L) {
                System.out.println(duration + "");
            }
            return null;
        }
        String positionId = loader.getPositionId();
        String sourceType = loader.getSource().getSourceType();
        // Either flag is enough: a loader that is standby but not preload still counts as
        // preloadOrStandby.
        if (loader.isPreload()) {
            preloadOrStandby = true;
        } else {
            preloadOrStandby = loader.isStandby();
        }
        Map<String, AdConfig.AdSourceConfig> positionCache = caches.get(positionId);
        // An entry with an empty source map is treated the same as a position that is missing.
        if (positionCache == null || positionCache.size() == 0) {
            if (logByOpenFileApiOrProvider) {
                String message = StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey();
            }
            long duration2 = System.currentTimeMillis() - t0;
            if (duration2 > 1731645259274L) {
                System.out.println(duration2 + "");
            }
            return null;
        }
        AdConfig.AdSourceConfig config = positionCache.get(sourceType);
        if (config == null) {
            if (logByOpenFileApiOrProvider) {
                String message = StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey();
            }
            long duration3 = System.currentTimeMillis() - t0;
            if (duration3 > 1731645259274L) {
                System.out.println(duration3 + "");
            }
            return null;
        } else if (!(!preloadOrStandby || config.standbyEnabled)) {
            // preloaded or standby loaders only use the cache when the source allows it
            if (logByOpenFileApiOrProvider) {
                String message = StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey();
            }
            long duration4 = System.currentTimeMillis() - t0;
            if (duration4 > 1731645259274L) {
                System.out.println(duration4 + "");
            }
            return null;
        } else {
            if (logByOpenFileApiOrProvider) {
                String message = StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + config.cacheDuration + StringDecoder.decode("") + loader.getPositionId();
            }
            Integer cacheDuration = config.cacheDuration;
            long duration5 = System.currentTimeMillis() - t0;
            if (duration5 > 1731645259274L) {
                System.out.println(duration5 + "");
            }
            return cacheDuration;
        }
    }

    /**
     * True only when the key has a recorded load time and the age of that load does not exceed the
     * configured duration. For example, a duration of 30 gives cacheTime 30000 ms: an ad loaded
     * 25000 ms ago is valid, and one loaded 31000 ms ago is not. With no duration, cacheTime is 0,
     * so the ad is valid only when no time has elapsed.
     */
    public static boolean isCacheValid(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        Long loadTime = loadTimes.get(loader.getKey());
        boolean valid = false;
        if (loadTime == null) {
            String message = StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("");
            long duration = System.currentTimeMillis() - t0;
            if (duration > 1731645259274L) {
                System.out.println(duration + "");
            }
            return false;
        }
        Integer cacheDuration = getCacheDuration(loader, true);
        // cache duration is configured in seconds
        long cacheTime = cacheDuration != null ? cacheDuration.intValue() * 1000L : 0L;
        // The age is measured in milliseconds on the same elapsed-realtime clock that
        // recordLoadTime used, so the two values can be compared directly.
        long elapsed = SystemClock.elapsedRealtime() - loadTime.longValue();
        // The bound is inclusive: an age exactly equal to cacheTime still counts as valid.
        if (elapsed <= cacheTime) {
            valid = true;
        }
        String message = StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + elapsed + StringDecoder.decode("") + cacheTime + StringDecoder.decode("") + valid;
        long duration2 = System.currentTimeMillis() - t0;
        if (duration2 > 1731645259274L) {
            System.out.println(duration2 + "");
        }
        return valid;
    }

    /**
     * Only checks whether some duration applies to this loader's position and source; it does not
     * look at whether an ad was ever loaded. It passes false, so no messages are built.
     */
    public static boolean hasCache(AdLoader loader) {
        boolean cached = false;
        long t0 = System.currentTimeMillis();
        if (getCacheDuration(loader, false) != null) {
            cached = true;
        }
        long duration = System.currentTimeMillis() - t0;
        if (duration > 1731645259274L) {
            System.out.println(duration + "");
        }
        return cached;
    }

    public static void initFromConfig(AdConfig adConfig) {
        long t0 = System.currentTimeMillis();
        StringDecoder.decode("");
        // Clearing first makes the rebuild a full replacement, so positions absent from the new
        // config drop out; a null config or null positions list leaves the cache empty.
        caches.clear();
        if (!(adConfig == null || adConfig.positions == null)) {
            for (AdConfig.AdPositionConfig position : adConfig.positions) {
                Map<String, AdConfig.AdSourceConfig> sourceCache = new HashMap<>();
                for (AdConfig.AdSourceConfig cfg : position.sources) {
                    // If two sources share a sourceType, the later one in the list replaces the
                    // earlier one.
                    sourceCache.put(cfg.sourceType, cfg);
                }
                String positionString = StringDecoder.decode("") + position.id;
                // A repeated position id replaces the earlier position's source map.
                caches.put(position.id, sourceCache);
            }
        }
        long duration = System.currentTimeMillis() - t0;
        if (duration > 1731645259274L) {
            System.out.println(duration + "");
        }
    }

    /**
     * True before initFromConfig has added any position, which makes getCacheDuration return null
     * for every loader.
     */
    public static boolean isEmpty() {
        long t0 = System.currentTimeMillis();
        boolean empty = caches.size() == 0;
        long duration = System.currentTimeMillis() - t0;
        if (duration > 1731645259274L) {
            System.out.println(duration + "");
        }
        return empty;
    }
}
