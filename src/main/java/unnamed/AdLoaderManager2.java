/*
 * Wraps the loader-pool operations inherited from AdPoolManager so that each call is timed, and
 * adds eCPM bidding across helper groups when a loader is picked. Single lookups build a cached
 * AdLoaderRequest and pass it to pickLoader. Paired lookups build one through loadAds and pass it
 * to pickTwoLoaders. The PositionConfigBean variants first query the position's own key, then
 * query every sub-config of a helper bidding group and keep whichever loader has the higher eCPM.
 * filterCache moves loaders that meet the AdBidManager price limit into the pool returned by
 * getTimeSource, keyed by ad type, and then reports the kept and moved entries through
 * updateLoaderSet.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

// 广告加载器管理器：负责广告加载与缓存
public final class AdLoaderManager2 extends AdPoolManager {

    /**
     * Appends the result of StringDecoder.decode to the inherited logPrefix, so an instance built
     * this way extends its prefix once, at construction.
     */
    public AdLoaderManager2() {
        logPrefix = logPrefix + StringDecoder.decode("");
    }

    /**
     * Returns whatever findReadyLoader yields for the same key, keyword and scene id, unchanged.
     */
    @Override
    public AdLoader getLoader(String key, String keyword, int sceneId) {
        // start and elapsed bracket the delegated call, and elapsed is printed only when it
        // exceeds the fixed constant; every method below except the constructors repeats this
        // pattern.
        long start = System.currentTimeMillis();
        AdLoader result = findReadyLoader(key, keyword, sceneId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Passes the key and flag straight to getLoaderSet.
     */
    @Override
    public Set<LoaderEntry> getCachedEntries(String key, boolean flag) {
        long start = System.currentTimeMillis();
        Set<LoaderEntry> result = getLoaderSet(key, flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Adds through addLoader; putLoader reaches the same addLoader through this method, so that
     * path is timed twice.
     */
    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        addLoader(key, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
    }

    // 多池加载时竞价优选
    @Override
    public AdLoader queryLoader(
            PositionConfigBean config, @Nullable AdLoader fallback, boolean flag1, boolean flag2) {
        // The flags go on unchanged to queryLoader(String, ...), where flag1 becomes
        // includeExpired and flag2 becomes allowLoad. best stays null when the primary key has
        // nothing to offer.
        long start = System.currentTimeMillis();
        AdLoader best = queryLoader(
                XYAdHandler.pickLoaderKey(config),
                fallback,
                flag1,
                flag2);
        if (best != null) {
            String msg = StringDecoder.decode("") +
                    config.getAdPosId() +
                    StringDecoder.decode("") +
                    best.getKey() +
                    StringDecoder.decode("") +
                    best.getEcpm();
        } else {
            String msg2 = StringDecoder.decode("") +
                    config.getAdPosId() +
                    StringDecoder.decode("");
        }

        // Without a helper bidding group, the primary result is returned as it is.
        if (config.hasHelperBiddingGroup()) {
            StringDecoder.decode("");

            AdLoader topLoader = null;

            // Every sub-config is queried with the same fallback and flags. topLoader keeps the
            // highest eCPM, and because the comparison is strict the earliest sub-config wins a
            // tie: eCPMs 3.0, 5.0, 5.0 leave the first 5.0 in place.
            for (PositionConfigBean sub : config.getMultiBidPositionConfigList()) {
                AdLoader candidate = queryLoader(
                        XYAdHandler.pickLoaderKey(sub),
                        fallback,
                        flag1,
                        flag2);

                if (candidate != null && (topLoader == null ||
                        topLoader.getEcpm() <
                                candidate.getEcpm())) {
                    topLoader = candidate;
                }
            }

            if (topLoader != null) {
                // The helper winner replaces best only when best is null or strictly cheaper. With
                // best at 4.0 and topLoader at 4.0, the primary loader is kept.
                if (best == null ||
                        best.getEcpm() <
                                topLoader.getEcpm()) {
                    best = topLoader;
                    String msg5 = StringDecoder.decode("") +
                            topLoader.getSourceType() +
                            StringDecoder.decode("") +
                            topLoader.getKey() +
                            StringDecoder.decode("") +
                            topLoader.getEcpm() +
                            StringDecoder.decode("");

                } else {
                    String msg3 = StringDecoder.decode("") +
                            topLoader.getKey() +
                            StringDecoder.decode("") +
                            topLoader.getEcpm() +
                            StringDecoder.decode("") +
                            topLoader.getKey() +
                            StringDecoder.decode("") +
                            topLoader.getEcpm() +
                            StringDecoder.decode("");
                }
            } else {
                String msg4 = StringDecoder.decode("") +
                        config.getAdPosId() +
                        StringDecoder.decode("");
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259291L) System.out.println(elapsed + "");
        return best;
    }

    /**
     * Public entry that goes through cacheLoader, which ends in addLoader.
     */
    public void putLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        cacheLoader(key, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
    }

    /**
     * Builds a cached request with posId and vPosId both set to null, lastFilter as the loader,
     * flag1 as includeExpired and loading always allowed, then lets pickTwoLoaders choose.
     * queryLoaders reads index 0 and index 1 of the array this returns.
     */
    public final AdLoader[] loadAds(String key,
                               @Nullable AdLoader lastFilter,
                               boolean flag1) {
        long start = System.currentTimeMillis();
        AdLoader[] result = pickTwoLoaders(
                AdLoaderRequest.Builder.of(key)
                        .setCache(true)
                        .setPosId(null)
                        .setVPosId(null)
                        .setLoader(lastFilter)
                        .setIncludeExpired(flag1)
                        .setAllowLoad(true)
                        .build());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259291L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Differs from loadAds in three ways: it leaves posId and vPosId unset, takes allowLoad from
     * flag2, and asks pickLoader for a single loader.
     */
    @Override
    public AdLoader queryLoader(String key,
                                       @Nullable AdLoader lastFilter,
                                       boolean flag1,
                                       boolean flag2) {
        long start = System.currentTimeMillis();
        AdLoader result = pickLoader(
                AdLoaderRequest.Builder.of(key)
                        .setCache(true)
                        .setLoader(lastFilter)
                        .setIncludeExpired(flag1)
                        .setAllowLoad(flag2)
                        .build());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259291L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Passes the call straight to getAllLoaderSets.
     */
    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllSortedSets() {
        long start = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderEntry>> result = getAllLoaderSets();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Hands the key and loader to removeLoader.
     */
    @Override
    public void storeLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        removeLoader(key, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
    }

    @Override
    public AdLoader[] queryLoaders(PositionConfigBean config,
                                      @Nullable AdLoader fallback,
                                      boolean flag1) {
        long start = System.currentTimeMillis();
        AdLoader[] result = loadAds(
                XYAdHandler.pickLoaderKey(config),
                fallback,
                flag1);
        // Slot 0 and slot 1 of the array are bid on separately, and both slots are written back
        // into this same array.
        if (result[0] != null) {
            String msg = StringDecoder.decode("") +
                    config.getAdPosId() +
                    StringDecoder.decode("") +
                    result[0].getKey() +
                    StringDecoder.decode("") +
                    result[0].getEcpm();
        } else {
            String msg2 = StringDecoder.decode("") +
                    config.getAdPosId() +
                    StringDecoder.decode("");
        }

        if (config.hasHelperBiddingGroup()) {
            StringDecoder.decode("");

            // localBestLoader starts at null and is compared with result[0] only after the loop.
            // globalBestLoader starts at result[1], so the loop replaces it only when a sub-config
            // offers a strictly higher eCPM.
            AdLoader localBestLoader = null;
            AdLoader globalBestLoader = result[1];

            for (PositionConfigBean sub : config.getMultiBidPositionConfigList()) {
                AdLoader[] candidates = loadAds(
                        XYAdHandler.pickLoaderKey(sub),
                        fallback,
                        flag1);

                // Strict comparisons keep the earliest sub-config on ties, as in queryLoader.
                if (candidates[0] != null && (localBestLoader == null ||
                        localBestLoader.getEcpm() <
                                candidates[0].getEcpm())) {
                    localBestLoader = candidates[0];
                }

                if (candidates[1] != null && (globalBestLoader == null ||
                        globalBestLoader.getEcpm() <
                                candidates[1].getEcpm())) {
                    globalBestLoader = candidates[1];
                }
            }

            // Worked case: result[0] is 2.0 and the sub-configs give 1.5 and 3.0 in slot 0, so
            // localBestLoader ends at 3.0 and replaces result[0].
            if (localBestLoader != null) {
                if (result[0] == null ||
                        result[0].getEcpm() <
                                localBestLoader.getEcpm()) {
                    result[0] = localBestLoader;

                    String msg5 = StringDecoder.decode("") +
                            localBestLoader.getSourceType() +
                            StringDecoder.decode("") +
                            localBestLoader.getKey() +
                            StringDecoder.decode("") +
                            localBestLoader.getEcpm() +
                            StringDecoder.decode("");

                } else {
                    String msg3 = StringDecoder.decode("") +
                            localBestLoader.getKey() +
                            StringDecoder.decode("") +
                            localBestLoader.getEcpm() +
                            StringDecoder.decode("") +
                            result[0].getKey() +
                            StringDecoder.decode("") +
                            result[0].getEcpm() +
                            StringDecoder.decode("");
                }
            } else {
                String msg4 = StringDecoder.decode("") +
                        config.getAdPosId() +
                        StringDecoder.decode("");
            }

            // globalBestLoader was seeded from result[1], so this condition holds only when a
            // sub-config beat it. Example: result[1] is 2.0 and the sub-configs give 1.5 and 3.0,
            // so result[1] becomes the 3.0 loader.
            if (globalBestLoader != null &&
                    (result[1] == null ||
                            result[1].getEcpm() <
                                    globalBestLoader.getEcpm())) {
                result[1] = globalBestLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Entries come from predicate.getEntries(key), not from this pool directly, so the caller
     * decides which set is filtered.
     */
    public void filterCache(String key,
                            EntryProvider predicate) {
        long start = System.currentTimeMillis();

        Set<LoaderEntry> entries = predicate.getEntries(key);
        // A null or empty set returns early, and updateLoaderSet is not called on that path.
        if (entries == null || entries.isEmpty()) {
            String msg = StringDecoder.decode("") +
                    key +
                    StringDecoder.decode("");

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1731645259292L) System.out.println(elapsed + "");
            return;
        }

        // idx stays -1 unless the threshold branch runs over at least one entry. After the loop it
        // holds the ad type of the last entry visited, and that value is the key used for the
        // dispatch.
        int idx = -1;
        Set<LoaderEntry> toRemove = new HashSet<>();

        // Entries move only when the AdBidManager settings are enabled and the limit is non-null.
        // On every other path toRemove stays empty and entries reach updateLoaderSet untouched.
        if (AdBidManager.isSettingsEnabled()) {
            Double threshold = AdBidManager.getSettingsLimit();
            if (threshold != null) {
                String msg = StringDecoder.decode("") +
                        threshold;

                for (LoaderEntry entry : entries) {
                    AdLoader loader = entry.loader;
                    idx = loader.getAdType();

                    // The bound is inclusive: with a threshold of 10.0, a loader at 10.0 is copied
                    // into the getTimeSource pool under its ad type and marked for removal, while
                    // one at 9.9 stays. Unavailable loaders only build a message and also stay.
                    if (loader.isAvailable() && loader.getEcpm() >= threshold) {
                        String msg2 = loader.getKey() +
                                StringDecoder.decode("") +
                                loader.getEcpm() +
                                StringDecoder.decode("") +
                                threshold;

                        getTimeSource().cacheLoader(String.valueOf(idx), entry.loader);
                        toRemove.add(entry);
                    } else if (!loader.isAvailable()) {
                        String msg3 = StringDecoder.decode("") +
                                loader.getSourceType() +
                                StringDecoder.decode("") +
                                loader.getKey() +
                                StringDecoder.decode("");
                    }
                }

                if (!toRemove.isEmpty()) {
                    // removeAll returns false when the set did not change; in that case each
                    // marked entry is removed again, one at a time.
                    if (!entries.removeAll(toRemove)) {
                        for (LoaderEntry e : toRemove) {
                            entries.remove(e);
                        }
                    }
                    // 分发该类型当前的缓存条目
                    AdLoadDispatcher.dispatch(
                            getTimeSource().getEntries(String.valueOf(idx)), true);
                }

                String msg4 = StringDecoder.decode("") +
                        entries.size() +
                        StringDecoder.decode("");
            } else {
                String msg5 = StringDecoder.decode("");
            }
        } else {
            String msg6 = StringDecoder.decode("");
        }

        // Receives the entries that remain and the set of moved entries; that set is empty when
        // nothing met the limit.
        updateLoaderSet(key, entries, toRemove);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
    }

    /**
     * Passes the key straight to getLoaders.
     */
    @Override
    public Set<LoaderEntry> getEntries(String key) {
        long start = System.currentTimeMillis();
        Set<LoaderEntry> result = getLoaders(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * True or false exactly as hasLoaderFor reports for the key.
     */
    @Override
    public boolean hasEntry(String key) {
        long start = System.currentTimeMillis();
        boolean result = hasLoaderFor(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259292L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Passes the key to AdPoolManager's constructor and sets the inherited enabled field from
     * flag. Unlike the no-arg constructor, it does not append to logPrefix here.
     */
    public AdLoaderManager2(String key, boolean flag) {
        super(key);
        enabled = flag;
    }
}
