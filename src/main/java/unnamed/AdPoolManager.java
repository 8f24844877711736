/*
 * Stores loaders in per-key ConcurrentSkipListSets of LoaderEntry, kept in LoaderEntry's own
 * order, inside a ConcurrentHashMap. The public API methods forward to public helpers such as
 * getLoaderSet, addLoader and pickTwoLoaders, which subclasses may override. Reads hand back
 * TreeSet copies, optionally after pruning expired or destroyed entries from the live set. Picks
 * walk the copy in order and keep the first two loaders that pass the request's filters.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存池：按键（广告位或广告位类型）存放加载好的广告，每个键下按 LoaderEntry 的顺序排好；
 * 广告在池里直到过期，取用时先去掉过期的。
 * 四个池：广告位类型池（getStatsSink）、竞价池（getTimeSource，AdLoaderManager：按类型存放，
 * 广告位只取自己的，竞价组里的广告位可取同类型的）、广告位缓存池（getClockSource，AdLoaderManager2：按广告位存放）、底池（getTraceLog）。
 * 按广告位取缓存广告的规则在 LoaderSelector.collectSortedLoaders。
 */
public class AdPoolManager implements PositionLoaderCache, EntryProvider {
    /**
     * The four static pools are created once with the class; two of them are subclasses, so calls
     * on those may take overridden paths.
     */
    private static final AdPoolManager statsSink = new AdPoolManager();
    private static final AdLoaderManager timeSource = new AdLoaderManager();
    private static final AdPoolManager clockSource = new AdLoaderManager2();
    private static final AdPoolManager traceLog = new AdPoolManager();

    /**
     * Maps each key to its live sorted set; the map and the sets are both concurrent types.
     */
    public final Map<String, NavigableSet<LoaderEntry>> positionLoaders = new ConcurrentHashMap<>();
    /**
     * Set only by the String constructor; otherwise it stays empty.
     */
    public String logPrefix = "";
    public boolean enabled = true;

    public AdPoolManager() {
    }

    public AdPoolManager(String key) {
        this.logPrefix = key;
    }

    public static AdPoolManager getStatsSink() {
        return statsSink;
    }

    public static AdLoaderManager getTimeSource() {
        return timeSource;
    }

    public static AdPoolManager getClockSource() {
        return clockSource;
    }

    public static AdPoolManager getTraceLog() {
        return traceLog;
    }

    /**
     * Static, so it ignores this pool and defers to LoaderSelector.
     */
    public static List<AdConfig3> getCachedAds(String positionId, int adPositionType) {
        return LoaderSelector.collectSortedLoaders(positionId, adPositionType);
    }

    // ---- the pool API (AdLoaderManager and AdLoaderManager2 override it) ----

    /** 键下的广告（副本）；removeExpired 时先把过期的移出池子 */
    public Set<LoaderEntry> getCachedEntries(String key, boolean removeExpired) {
        return getLoaderSet(key, removeExpired);
    }

    public Collection<? extends SortedSet<LoaderEntry>> getAllSortedSets() {
        return getAllLoaderSets();
    }

    /** 放进键下的池子 */
    public void cacheLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    /** 从键下的池子取走 */
    public void storeLoader(String key, AdLoader loader) {
        removeLoader(key, loader);
    }

    /** 键下的广告（副本，含过期的） */
    @Override
    public Set<LoaderEntry> getEntries(String key) {
        return getLoaders(key);
    }

    /** 键下有没过期的广告 */
    public boolean hasEntry(String key) {
        return hasLoaderFor(key);
    }

    /** 键下能展示的、键为 id 的广告 */
    public AdLoader getLoader(String key, String id, int type) {
        return findReadyLoader(key, id, type);
    }

    /** 键下最好的、能展示的广告（不是 current），以及它后面的一个；没有时为 null */
    public AdLoader[] queryLoaders(String key, AdLoader current, boolean ignoreExposeTimes) {
        // setCache(true) prunes expired and destroyed entries from the live pool before the pick.
        return pickTwoLoaders(AdLoaderRequest.Builder.of(key).setCache(true).setLoader(current)
                .setIncludeExpired(ignoreExposeTimes).build());
    }

    @Override
    public AdLoader[] queryLoaders(PositionConfigBean config, AdLoader current, boolean ignoreExposeTimes) {
        // A null config gives a null key, which leads to an empty pair.
        return queryLoaders(config != null ? XYAdHandler.pickLoaderKey(config) : null, current, ignoreExposeTimes);
    }

    /** 键下最好的广告；fresh 时只要没有处理器在展示的 */
    public AdLoader queryLoader(String key, AdLoader current, boolean ignoreExposeTimes, boolean fresh) {
        // fresh maps to allowLoad, so only loaders that no handler is showing or has shown can
        // pass.
        return pickLoader(AdLoaderRequest.Builder.of(key).setCache(true).setLoader(current)
                .setIncludeExpired(ignoreExposeTimes).setAllowLoad(fresh).build());
    }

    public AdLoader queryLoader(PositionConfigBean config, AdLoader current, boolean ignoreExposeTimes, boolean fresh) {
        return queryLoader(config != null ? XYAdHandler.pickLoaderKey(config) : null, current, ignoreExposeTimes, fresh);
    }

    // ---- what the API runs on ----

    public Set<LoaderEntry> getLoaderSet(String key, boolean removeExpired) {
        // A null or unknown key gives a new empty TreeSet, never null.
        NavigableSet<LoaderEntry> pool = key != null ? positionLoaders.get(key) : null;
        if (pool == null) {
            return new TreeSet<>();
        }
        if (removeExpired) {
            // Pruning edits the live set, so pruned entries are gone for every later reader, not
            // just this call.
            removeInvalidLoaders(pool);
        }
        // Built from a sorted set, the copy keeps the pool's comparator and order; callers may
        // change it without touching the pool.
        return new TreeSet<>(pool);
    }

    public Set<LoaderEntry> getLoaders(String key) {
        return getLoaderSet(key, false);
    }

    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaderSets() {
        // Returns a new list of the live sets: keys added later do not appear in it, but changes
        // made to a listed set reach the pool.
        return new ArrayList<>(positionLoaders.values());
    }

    public void addLoader(String key, AdLoader loader) {
        // Removing first keeps a loader at most once per key, and re-adding it yields a fresh
        // entry from LoaderEntry.createNow.
        removeLoader(key, loader);
        // computeIfAbsent creates the key's set on first use; a null key throws, since
        // ConcurrentHashMap rejects null keys.
        positionLoaders.computeIfAbsent(key, k -> new ConcurrentSkipListSet<>()).add(LoaderEntry.createNow(loader));
    }

    public void removeLoader(String key, AdLoader loader) {
        NavigableSet<LoaderEntry> pool = key != null ? positionLoaders.get(key) : null;
        // Entries are matched by identity, not equals, and the cache time is reset to 0 only when
        // an entry was actually removed.
        if (pool != null && pool.removeIf(entry -> entry.loader == loader)) {
            loader.setCacheTime(0);
        }
    }

    /** The key's pool lets the removed entries go */
    public void updateLoaderSet(String key, Set<LoaderEntry> kept, Set<LoaderEntry> removed) {
        // Each removed entry's loader is taken out by identity through removeLoader, which also
        // resets its cache time.
        for (LoaderEntry entry : removed) {
            removeLoader(key, entry.loader);
        }
    }

    public void removeInvalidLoaders(NavigableSet<LoaderEntry> pool) {
        // Edits the set passed in, dropping entries that are expired or whose loader is destroyed.
        pool.removeIf(entry -> entry.isExpired() || entry.loader.destroyed);
    }

    public int getCount(String key, boolean includeExpired) {
        int count = 0;
        // Reads without pruning, so destroyed loaders still count; expired ones are excluded only
        // when includeExpired is false.
        for (LoaderEntry entry : getLoaderSet(key, false)) {
            if (includeExpired || !entry.isExpired()) {
                count++;
            }
        }
        return count;
    }

    public boolean hasLoaderFor(String key) {
        // True when at least one unexpired entry exists, whether or not its loader is ready.
        return getCount(key, false) > 0;
    }

    public boolean hasReadyAd(String key, PositionConfigBean config) {
        // posId and vPosId come from the config and allowBid stays false, so with a non-null
        // config only the position's own loaders count.
        return pickLoader(AdLoaderRequest.Builder.of(key).setCache(true)
                .setPosId(config != null ? config.getAdPosId() : null)
                .setVPosId(config != null ? config.getVAdPosId() : null).build()) != null;
    }

    public AdLoader findReadyLoader(String key, String id, int type) {
        for (LoaderEntry entry : getLoaderSet(key, true)) {
            // Returns the first ready loader in pool order; a null id accepts any key.
            if (entry.loader.isReady() && (id == null || id.equals(entry.loader.getKey()))) {
                return entry.loader;
            }
        }
        return null;
    }

    public AdLoader pickLoader(AdLoaderRequest request) {
        // The first of the pair, so it is null when nothing qualifies.
        return pickTwoLoaders(request)[0];
    }

    /** The best two loaders the request may have, in the pool's order */
    public AdLoader[] pickTwoLoaders(AdLoaderRequest request) {
        // For example, with entries A (the caller's), B (not ready), C and D, the loop skips A and
        // B and fills [C, D]; if only C passes, the result is [C, null].
        AdLoader[] result = new AdLoader[2];
        int found = 0;
        for (LoaderEntry entry : getLoaderSet(request.key, request.cache)) {
            AdLoader loader = entry.loader;
            // Once found reaches 2, nothing more is added, but the loop still walks the rest of
            // the copy.
            if (found < 2 && loader != request.loader && loader.isReady()
                    && (request.includeExpired || !entry.isExpired())
                    && (!request.allowLoad || isFree(loader))
                    && (request.allowBid || request.posId == null || isOwnLoader(loader, request))) {
                result[found++] = loader;
            }
        }
        return result;
    }

    /** No handler shows the loader's ad */
    private static boolean isFree(AdLoader loader) {
        XYAdHandler handler = loader.getHandler();
        // && binds tighter than ||, so this reads handler == null || (!isShowing && !isShown).
        return handler == null || !handler.isShowing() && !handler.isShown();
    }

    private static boolean isOwnLoader(AdLoader loader, AdLoaderRequest request) {
        XYAdHandler handler = loader.getHandler();
        // When a handler exists, its position takes precedence over the loader's own.
        String positionId = handler != null ? handler.getPositionId() : loader.getPositionId();
        // posId is non-null here because pickTwoLoaders checks it first; a match on either the
        // position id or the virtual id is enough.
        return request.posId.equals(positionId) || positionId != null && positionId.equals(request.vPosId);
    }
}
