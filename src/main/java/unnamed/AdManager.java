/*
 * A facade over four fixed pools. Counts and lookups walk every entry of every key's sorted set in
 * each pool, and removal deletes matching entries from the sets the pools return.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.SortedSet;

/**
 * The ads the pools hold for AdPreloader3: it starts the preload, counts them, tells whether a source has one for
 * a position, and takes one out.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /**
     * Array order is the order isCached searches in; the pools are AdPoolManager's static ones,
     * two of which are subclasses with their own set access.
     */
    private static final AdPoolManager[] POOLS = {AdPoolManager.getClockSource(), AdPoolManager.getStatsSink(),
            AdPoolManager.getTimeSource(), AdPoolManager.getTraceLog()};

    public static AdManager getInstance() {
        return instance;
    }

    /** Preloads the positions of the preload config (AdPreloader2) */
    public void loadAll() {
        AdPreloader2.getInstance().refresh();
    }

    public int getCacheCount() {
        // Counts every entry regardless of expiry or readiness; for example, a pool with keys
        // holding 3 and 2 entries plus an empty pool gives 5.
        int count = 0;
        for (AdPoolManager pool : POOLS) {
            for (SortedSet<LoaderEntry> entries : pool.getAllSortedSets()) {
                count += entries.size();
            }
        }
        return count;
    }

    /** Whether a pool holds an ad of the slot (ad id) from the source */
    public boolean isCached(String adId, String sourceType) {
        for (AdPoolManager pool : POOLS) {
            for (SortedSet<LoaderEntry> entries : pool.getAllSortedSets()) {
                for (LoaderEntry entry : entries) {
                    AdLoader loader = entry.loader;
                    // Loaders without a source are skipped rather than throwing; TextUtils.equals
                    // treats two nulls as equal, so a null adId matches a loader whose ad id is
                    // null.
                    if (TextUtils.equals(adId, loader.getAdId()) && loader.getSource() != null
                            && TextUtils.equals(sourceType, loader.getSource().getSourceType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Takes out the ads of the slot (its statistics source id) from the source for the position */
    public void removeAd(String sourceId, String sourceType, String loaderPositionId) {
        for (AdPoolManager pool : POOLS) {
            for (SortedSet<LoaderEntry> entries : pool.getAllSortedSets()) {
                // Unlike isCached, the slot is matched by the statistics bean's source id and the
                // loader position must match too; for the base pool the returned sets are the live
                // ones, so the entries leave the pool.
                entries.removeIf(entry -> TextUtils.equals(sourceId, entry.loader.getStatisticsAdBean().getSourceId())
                        && entry.loader.getSource() != null
                        && TextUtils.equals(sourceType, entry.loader.getSource().getSourceType())
                        && TextUtils.equals(loaderPositionId, entry.loader.getLoaderPositionId()));
            }
        }
    }
}
