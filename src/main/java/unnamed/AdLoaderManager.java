/*
 * Keeps ad loaders in per-type sorted sets inherited from AdPoolManager and picks, for a position,
 * the loader with the highest ecpm, optionally competing against the position's helper bidding
 * group. Most public methods are thin wrappers that join StringDecoder output to the ad type or
 * key and delegate to an AdPoolManager method such as pickLoader, pickTwoLoaders, addLoader or
 * removeLoader. pickBidLoader and queryLoaders first fetch the main position's candidate through
 * getTimeSource(). They then fetch each helper position's candidate the same way and keep
 * whichever has the larger ecpm. The inherited positionLoaders map is shared state: saveLoader
 * adds to it, storeLoader removes from it, and hasCachedLoader prunes invalid entries in place.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Keeps ad loaders per position and picks the loader with the highest ecpm,
 * also across the position's helper bidding group.
 */
public final class AdLoaderManager extends AdPoolManager {

    /**
     * Extends the inherited logPrefix rather than replacing it, so log text from AdPoolManager
     * keeps its base prefix.
     */
    public AdLoaderManager() {
        super();
        this.logPrefix = this.logPrefix + StringDecoder.decode("");
    }

    /**
     * Forwards to pickBidLoader with bidding off, passing reload as includeExpired and cache as
     * load. The main position is fetched without bid participation, while helper positions still
     * bid.
     */
    @Override
    public AdLoader queryLoader(PositionConfigBean bean, @Nullable AdLoader loader, boolean reload, boolean cache) {
        long time = System.currentTimeMillis();
        AdLoader adLoader = pickBidLoader(bean, loader, false, reload, cache);
        long time2 = System.currentTimeMillis() - time;
        // Every method in this class times itself this way; the elapsed value is printed only
        // above this fixed threshold, and the measurement never changes the result.
        if (time2 > 1731645259293L) {
            System.out.println(time2 +"");
        }
        return adLoader;
    }

    /**
     * Looks up a ready loader for the prefixed ad type, matching key and age through the
     * superclass findReadyLoader.
     */
    @Override
    public AdLoader getLoader(String adType, String key, int age) {
        long time = System.currentTimeMillis();
        AdLoader loader = findReadyLoader(StringDecoder.decode("") + adType, key, age);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
        return loader;
    }

    /**
     * Returns the superclass loader set for the prefixed string; z is passed through to
     * getLoaderSet unchanged.
     */
    @Override
    public Set<LoaderEntry> getCachedEntries(String str, boolean z) {
        long time = System.currentTimeMillis();
        Set<LoaderEntry> set = getLoaderSet(StringDecoder.decode("") + str, z);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
        return set;
    }

    /**
     * Parameter names do not match the builder fields they feed: reload sets includeExpired, cache
     * sets allowBid and bidding sets allowLoad. pickBidLoader relies on this mapping when it calls
     * through getTimeSource(). Cache lookup is forced on for every request.
     */
    public AdLoader fetchBidLoader(String adType, @Nullable String selectedKey, @Nullable String selectedKey2, @Nullable AdLoader selectedLoader, boolean reload, boolean cache, boolean bidding) {
        long time = System.currentTimeMillis();
        AdLoader peekLoader = pickLoader(AdLoaderRequest.Builder.of(StringDecoder.decode("") + adType)
                .setCache(true)
                .setPosId(selectedKey)
                .setVPosId(selectedKey2)
                .setLoader(selectedLoader)
                .setAllowBid(cache)
                .setIncludeExpired(reload)
                .setAllowLoad(bidding)
                .build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
        return peekLoader;
    }

    /**
     * Returns a two-slot array filled by loadLoaders for the main position, then raises each slot
     * independently to the best candidate found among helper positions. The array from loadLoaders
     * is mutated in place and returned, and a null bean yields null instead of an array.
     */
    @Override
    public AdLoader[] queryLoaders(PositionConfigBean bean, @Nullable AdLoader loader, boolean cache) {
        long time = System.currentTimeMillis();
        if (bean == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1731645259293L) {
                System.out.println(time2 + "");
            }
            return null;
        }
        // The main position is queried with bidding false, while helpers below are queried with
        // bidding true. Indexes 0 and 1 are read without a length check, so loadLoaders must
        // return at least two elements.
        AdLoader[] loadLoaders = AdPoolManager.getTimeSource().loadLoaders(String.valueOf(bean.getAdPositionType()), bean.getAdPosId(), bean.getVAdPosId(), loader, false, cache);
        if (loadLoaders[0] != null) {
            String str = StringDecoder.decode("")
                    + bean.getAdPosId()
                    + StringDecoder.decode("")
                    + loadLoaders[0].getSourceName()
                    + StringDecoder.decode("")
                    + loadLoaders[0].getEcpm();
        } else {
            String str2 = StringDecoder.decode("")
                    + bean.getAdPosId()
                    + StringDecoder.decode("");
        }
        AdLoader adLoader = null;
        // In the helper loop, slot 0's running best starts as null. Slot 1's running best starts
        // from the main position's own second loader, so a helper must strictly beat it to win.
        if (bean.hasHelperBiddingGroup()) {
            StringDecoder.decode("");
            AdLoader adLoader2 = loadLoaders[1];
            for (PositionConfigBean next : bean.getMultiBidPositionConfigList()) {
                if (next != null) {
                    AdLoader[] loadLoaders2 = AdPoolManager.getTimeSource().loadLoaders(String.valueOf(next.getAdPositionType()), next.getAdPosId(), next.getVAdPosId(), loader, true, cache);
                    AdLoader adLoader3 = loadLoaders2[0];
                    // The strict less-than keeps the first loader seen on equal ecpm; for example,
                    // helpers at 40, 70 and 70 leave the first 70 as adLoader.
                    if (adLoader3 != null && (adLoader == null || adLoader.getEcpm() < adLoader3.getEcpm())) {
                        adLoader = adLoader3;
                    }
                    AdLoader adLoader4 = loadLoaders2[1];
                    if (adLoader4 != null && (adLoader2 == null || adLoader2.getEcpm() < adLoader4.getEcpm())) {
                        adLoader2 = adLoader4;
                    }
                }
            }
            if (adLoader != null) {
                // The helper replaces the main slot only when strictly higher: main 50 against
                // helper 70 gives 70, while main 50 against helper 50 keeps the main loader.
                if (loadLoaders[0] == null || loadLoaders[0].getEcpm() < adLoader.getEcpm()) {
                    loadLoaders[0] = adLoader;
                    String str5 = StringDecoder.decode("")
                            + adLoader.logPrefix
                            + StringDecoder.decode("")
                            + adLoader.getSourceName()
                            + StringDecoder.decode("")
                            + adLoader.getEcpm()
                            + StringDecoder.decode("");
                } else {
                    String str6 = StringDecoder.decode("")
                            + adLoader.getSourceName()
                            + StringDecoder.decode("")
                            + adLoader.getEcpm()
                            + StringDecoder.decode("")
                            + loadLoaders[0].getSourceName()
                            + StringDecoder.decode("")
                            + loadLoaders[0].getEcpm()
                            + StringDecoder.decode("");
                }
            } else {
                String str7 = StringDecoder.decode("")
                        + bean.getAdPosId()
                        + StringDecoder.decode("");
            }
            // If no helper beat the starting value, adLoader2 is the same object as
            // loadLoaders[1], so the strict comparison leaves the slot unchanged.
            if (adLoader2 != null && (loadLoaders[1] == null || loadLoaders[1].getEcpm() < adLoader2.getEcpm())) {
                loadLoaders[1] = adLoader2;
            }
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1731645259293L) {
            System.out.println(time3 + "");
        }
        return loadLoaders;
    }

    /**
     * True when the superclass reports a ready ad for the prefixed type string and the given
     * position config.
     */
    public boolean isPositionReady(String str, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasReadyAd = hasReadyAd(StringDecoder.decode("") + str, positionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259293L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return hasReadyAd;
    }

    /**
     * Passes the unprefixed key to saveLoader, which adds the prefix and marks the loader cached.
     */
    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long time = System.currentTimeMillis();
        saveLoader(key, loader);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
    }

    /**
     * Unlike fetchBidLoader, loading is always allowed here; bidding maps to allowBid and cache to
     * includeExpired. It returns pickTwoLoaders' array, which queryLoaders treats as two
     * separately ranked candidates.
     */
    public AdLoader[] loadLoaders(String adType, @Nullable String selectedKey, @Nullable String selectedKey2, @Nullable AdLoader selectedLoader, boolean bidding, boolean cache) {
        long time = System.currentTimeMillis();
        AdLoader[] loaders = pickTwoLoaders(AdLoaderRequest.Builder.of(StringDecoder.decode("") + adType)
                .setCache(true)
                .setPosId(selectedKey)
                .setVPosId(selectedKey2)
                .setLoader(selectedLoader)
                .setAllowBid(bidding)
                .setIncludeExpired(cache)
                .setAllowLoad(true)
                .build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
        return loaders;
    }

    /**
     * Returns the single highest-ecpm loader for a position, or null for a null config or when no
     * candidate exists. bidding only governs the main position; helper positions are always
     * fetched with bidding enabled, so the helper group can outbid a main position that is not
     * bidding.
     */
    public AdLoader pickBidLoader(PositionConfigBean positionConfigBean, @Nullable AdLoader preloader, boolean bidding, boolean includeExpired, boolean load) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfigBean == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1731645259293L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return null;
        }
        // The argument order lines up with fetchBidLoader's (reload, cache, bidding), so
        // includeExpired, bidding and load reach the matching builder fields.
        AdLoader fetchBidLoader = AdPoolManager.getTimeSource().fetchBidLoader(String.valueOf(positionConfigBean.getAdPositionType()), positionConfigBean.getAdPosId(), positionConfigBean.getVAdPosId(), preloader, includeExpired, bidding, load);
        if (fetchBidLoader != null) {
            String str = StringDecoder.decode("")
                    + positionConfigBean.getAdPosId()
                    + StringDecoder.decode("")
                    + fetchBidLoader.getSourceName()
                    + StringDecoder.decode("")
                    + fetchBidLoader.getEcpm();
        } else {
            String str2 = StringDecoder.decode("")
                    + positionConfigBean.getAdPosId()
                    + StringDecoder.decode("");
        }
        if (positionConfigBean.hasHelperBiddingGroup()) {
            StringDecoder.decode("");
            AdLoader adLoader = null;
            for (PositionConfigBean next : positionConfigBean.getMultiBidPositionConfigList()) {
                if (next != null) {
                    AdLoader fetchBidLoader2 = AdPoolManager.getTimeSource().fetchBidLoader(String.valueOf(next.getAdPositionType()), next.getAdPosId(), next.getVAdPosId(), preloader, includeExpired, true, load);
                    // Tracks the highest-ecpm helper candidate; null results and null entries in
                    // the config list are skipped.
                    if (fetchBidLoader2 != null && (adLoader == null || adLoader.getEcpm() < fetchBidLoader2.getEcpm())) {
                        adLoader = fetchBidLoader2;
                    }
                }
            }
            if (adLoader != null) {
                // Worked case: main 30 with best helper 45 returns the helper; main 45 with best
                // helper 45 keeps the main loader, because the comparison is strict.
                if (fetchBidLoader == null || fetchBidLoader.getEcpm() < adLoader.getEcpm()) {
                    String str5 = StringDecoder.decode("")
                            + adLoader.logPrefix
                            + StringDecoder.decode("")
                            + adLoader.getSourceName()
                            + StringDecoder.decode("")
                            + adLoader.getEcpm()
                            + StringDecoder.decode("");
                    fetchBidLoader = adLoader;
                } else {
                    String str6 = StringDecoder.decode("")
                            + adLoader.getSourceName()
                            + StringDecoder.decode("")
                            + adLoader.getEcpm()
                            + StringDecoder.decode("")
                            + fetchBidLoader.getSourceName()
                            + StringDecoder.decode("")
                            + fetchBidLoader.getEcpm()
                            + StringDecoder.decode("");
                }
            } else {
                String str7 = StringDecoder.decode("")
                        + positionConfigBean.getAdPosId()
                        + StringDecoder.decode("");
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1731645259293L) {
            System.out.println(currentTimeMillis3 + "");
        }
        return fetchBidLoader;
    }

    /**
     * A lighter lookup than fetchBidLoader: no preferred loader and no allowBid or includeExpired
     * settings are given, and includeExpired is fed to allowLoad.
     */
    public AdLoader peekLoader(String adType, @Nullable String selectedKey, @Nullable String selectedKey2, boolean includeExpired) {
        long time = System.currentTimeMillis();
        AdLoader peekLoader = pickLoader(AdLoaderRequest.Builder.of(StringDecoder.decode("") + adType)
                .setCache(true)
                .setPosId(selectedKey)
                .setVPosId(selectedKey2)
                .setAllowLoad(includeExpired)
                .build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
        return peekLoader;
    }

    /**
     * Sets cached on the loader before inserting it, so the flag is already in place once the
     * entry is visible in the pool. This mutates the caller's loader object.
     */
    public void saveLoader(String key, AdLoader loader) {
        long time = System.currentTimeMillis();
        loader.cached = true;
        addLoader(StringDecoder.decode("") + key, loader);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1731645259293L) {
            System.out.println(time2 + "");
        }
    }

    /**
     * Takes adLoader out of the pool through removeLoader under the prefixed key; nothing is added
     * here.
     */
    @Override
    public void storeLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        removeLoader(StringDecoder.decode("") + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259293L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns every loader set without key prefixing, as provided by getAllLoaderSets.
     */
    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllSortedSets() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderEntry>> allLoaderSets = getAllLoaderSets();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259293L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return allLoaderSets;
    }

    /**
     * Checks the main position and then each helper for a cached loader, returning true at the
     * first hit. Each position is identified by its vAdPosId when non-empty, otherwise by its
     * adPosId, paired with its ad position type as a string.
     */
    public boolean hasLoaderForBid(PositionConfigBean bean) {
        long time = System.currentTimeMillis();
        boolean z = false;
        if (bean == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1731645259293L) {
                System.out.println(time2 + "");
            }
            return false;
        }
        List arrayList = new ArrayList();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing virtual id falls back
        // to the plain id.
        String adPosId = TextUtils.isEmpty(bean.getVAdPosId()) ? bean.getAdPosId() : bean.getVAdPosId();
        String valueOf = String.valueOf(bean.getAdPositionType());
        arrayList.add(new Pair(adPosId, valueOf));
        for (PositionConfigBean next : bean.getMultiBidPositionConfigList()) {
            if (next != null) {
                String str2 = TextUtils.isEmpty(next.getVAdPosId()) ? next.getAdPosId() : next.getVAdPosId();
                String _adPositionType = String.valueOf(next.getAdPositionType());
                arrayList.add(new Pair(str2, _adPositionType));
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str3 = (String) pair.first;
            // z is or-accumulated and the loop breaks as soon as it is true, so later pairs are
            // not checked once one position has a cached loader.
            z |= hasCachedLoader(str3, (String) pair.second);
            StringDecoder.decode("");
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(str3)
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(z ? "" : ""))
                    .append(StringDecoder.decode(""))
                    .toString();
            if (z) {
                break;
            }
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1731645259293L) {
            System.out.println(time3 + "");
        }
        return z;
    }

    /**
     * Reads the inherited positionLoaders map directly, keyed by the prefixed positionType. A
     * match needs an entry whose loader's handler reports positionId, and a null positionType
     * returns false.
     */
    public boolean hasCachedLoader(String positionId, String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionType == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1731645259293L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }
        String str = StringDecoder.decode("")
                + positionId
                + StringDecoder.decode("")
                + positionType
                + StringDecoder.decode("");
        String str2 = StringDecoder.decode("")
                + positionType;
        // A missing key falls through to return false; a present key proceeds to pruning and the
        // handler search.
        if (this.positionLoaders.containsKey(str2)) {
            NavigableSet<LoaderEntry> navigableSet = this.positionLoaders.get(str2);
            Set<LoaderEntry> set = navigableSet;
            boolean z = false;
            // removeInvalidLoaders edits the shared set in place, so this read-style check also
            // drops invalid entries from the pool for later callers.
            if (navigableSet != null && !navigableSet.isEmpty()) {
                removeInvalidLoaders(navigableSet);
            }
            if (SdkConfig.isDebug()) {
                String str3 = StringDecoder.decode("")
                        + str2
                        + StringDecoder.decode("")
                        + set.toString();
            }
            // When settings are enabled, the search runs over a new HashSet holding only the
            // loaders AdPreloader3 accepts as usable. Otherwise it runs directly over the pruned
            // pool set.
            if (AdBidManager.isSettingsEnabled()) {
                set = new HashSet<>();
                for (LoaderEntry next : navigableSet) {
                    if (AdPreloader3.isLoaderUsable(next.loader)) {
                        set.add(next);
                    }
                }
            }
            // Loaders without a handler are skipped; the first handler whose position id equals
            // positionId ends the search with true.
            for (LoaderEntry entry : set) {
                XYAdHandler handler = entry.loader.getHandler();
                if (handler != null && handler.getPositionId().equals(positionId)) {
                    z = true;
                    break;
                }
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1731645259293L) {
                System.out.println(currentTimeMillis3 + "");
            }
            return z;
        } else if (SdkConfig.isDebug()) {
            String str4 = StringDecoder.decode("")
                    + str2
                    + StringDecoder.decode("");
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1731645259293L) {
            System.out.println(currentTimeMillis4 + "");
        }
        return false;
    }

    /**
     * Builds a text listing of the source names in the set for the prefixed key, in the set's
     * navigation order. When no set exists, the result holds only the initial builder text.
     */
    public String describeLoaders(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        String sb2 = StringDecoder.decode("") + str;
        NavigableSet<LoaderEntry> navigableSet = this.positionLoaders.get(sb2);
        if (navigableSet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(sb2);
            sb.append(StringDecoder.decode(""));
            for (LoaderEntry next : navigableSet) {
                sb.append(next.loader.getSourceName());
                sb.append(StringDecoder.decode(""));
            }
        }
        String sb3 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259293L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return sb3;
    }

    /**
     * Returns getLoaders' set for the prefixed key, unlike getAllSortedSets, which takes no key.
     */
    @Override
    public Set<LoaderEntry> getEntries(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<LoaderEntry> loaders = getLoaders(StringDecoder.decode("") + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259293L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return loaders;
    }
}
