/*
 * Chooses which ad loader should serve an ad position. It asks up to four loader pools for
 * candidates, and each pool is gated by its own check: the type pool, the bidding pool, the
 * position cache pool and the allowed bottom pool. The best candidate is then compared with the
 * loader the caller already holds, first by eCPM and on a tie by getLoaderRank. selectSingleLoader
 * folds one candidate per pool with pickHigherPriority and returns a loader or null. selectLoaders
 * merges whole candidate lists into a TreeSet of LoaderEntry, takes the first entry as the primary
 * and also searches for a backup. A winning loader gets beginLoad unless delayLoad is set, and
 * collectSortedLoaders returns the cached entries of every enabled pool sorted by
 * WeightComparator.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

public class LoaderSelector {
    /**
     * Returns whichever argument is non-null, or the one with the higher eCPM when both are
     * present; both null gives null. Because the comparison uses >=, a tie keeps
     * currentSelectedLoader. For example, 3.0 against 3.0 returns the first argument, while 2.0
     * against 5.0 returns newLoader.
     */
    public static AdLoader pickHigherPriority(AdLoader currentSelectedLoader, AdLoader newLoader) {
        long startPlg = System.currentTimeMillis();
        if (newLoader == null) {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return currentSelectedLoader;
        }
        if (currentSelectedLoader == null) {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return newLoader;
        }
        if (currentSelectedLoader.getEcpm() >= newLoader.getEcpm()) {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return currentSelectedLoader;
        } else {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return newLoader;
        }
    }

    /**
     * Returns a two-element array: index 0 is the loader to switch to, or null when the current
     * loader should be kept or nothing was found. Index 1 is a backup loader, which may be null in
     * every outcome.
     */
    public static AdLoader[] selectLoaders(String posId, XYAdHandler routingHandler, AdLoader currentLoader, boolean ignoreExposeTimes, boolean delayLoad) {
        long startPlg = System.currentTimeMillis();
        // A missing current loader counts as eCPM -1, so any real candidate passes the lower-eCPM
        // check. On an exact -1 tie, getLoaderRank(null) returns -1, which is below every rank a
        // real loader gets, so the candidate still wins.
        double currentEcpm = currentLoader != null ? currentLoader.getEcpm() : -1;

        // With a position config, the type pool and bottom pool are keyed by the position type as
        // a string. Without one, the handler supplies those keys after prepare() has been called
        // on it.
        PositionConfigBean position = AdCacheUtils.getPositionConfig(posId);
        String sp1;
        String busTag;
        String eventSourceName;
        if (position != null) {
            if (TextUtils.isEmpty(position.getVAdPosId())) {
                position.getAdPosId();
            }
            sp1 = String.valueOf(position.getAdPositionType());
            // eventSourceName is only passed on to AdLoadDispatcher.shouldPreferSecond when the
            // backup is decided.
            eventSourceName = StringDecoder.decode("") + posId;
            busTag = sp1;
        } else {
            routingHandler.prepare();
            sp1 = routingHandler.getTypeKey();
            busTag = routingHandler.getTypeKey();
            eventSourceName = routingHandler.getPositionId();
        }
        AdLoader[] specificSingList = null;
        // The type pool is queried only when the position manager allows a request for this
        // position; a null position is passed through to that check.
        if (AdPositionManager2.getInstance().shouldRequest(posId, position)) {
            StringDecoder.decode("");
            specificSingList = AdPoolManager.getStatsSink().queryLoaders(sp1, currentLoader, ignoreExposeTimes);
            // Element 0 of a non-null result is read as that pool's best loader.
            if (specificSingList != null && specificSingList[0] != null) {
                AdLoader specificTypeBestLoader = specificSingList[0];
                String idMessage = StringDecoder.decode("") + specificTypeBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + specificTypeBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader[] bidList = null;
        // The bidding pool depends only on the global bid setting and receives the position config
        // even when it is null.
        if (AdBidManager.isSettingsEnabled()) {
            StringDecoder.decode("");
            bidList = AdPoolManager.getTimeSource().queryLoaders(position, currentLoader, ignoreExposeTimes);
            if (bidList != null && bidList[0] != null) {
                AdLoader bidBestLoader = bidList[0];
                String idMessage = StringDecoder.decode("") + bidBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + bidBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader[] cachedBottomPoolAdList = null;
        // The cache pool is consulted only when a config exists and enables caching, so a position
        // without a config never gets cached loaders here.
        if (position != null && position.isEnableCache()) {
            StringDecoder.decode("");
            cachedBottomPoolAdList = AdPoolManager.getClockSource().queryLoaders(position, currentLoader, ignoreExposeTimes);
            if (cachedBottomPoolAdList != null && cachedBottomPoolAdList[0] != null) {
                AdLoader bottomPoolBestLoader = cachedBottomPoolAdList[0];
                String idMessage = StringDecoder.decode("") + bottomPoolBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + bottomPoolBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader[] allowedBottomPoolList = null;
        // The bottom pool uses busTag, which equals sp1 on both branches above.
        if (BottomAdPoolManager.getInstance().isAllowed(posId, position)) {
            StringDecoder.decode("");
            allowedBottomPoolList = AdPoolManager.getTraceLog().queryLoaders(busTag, currentLoader, ignoreExposeTimes);
            if (allowedBottomPoolList != null && allowedBottomPoolList[0] != null) {
                AdLoader currentDayBottomPoolBestLoader = allowedBottomPoolList[0];
                String idMessage = StringDecoder.decode("") + currentDayBottomPoolBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + currentDayBottomPoolBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // LoaderEntry's own ordering sorts the set, and first() is treated as the best entry. A
        // TreeSet keeps only the first of any entries that compare as equal, so for such ties the
        // insertion order below decides which pool's entry survives.
        NavigableSet<LoaderEntry> set = new TreeSet<>();
        addNonNullLoaders(set, cachedBottomPoolAdList);
        addNonNullLoaders(set, specificSingList);
        addNonNullLoaders(set, allowedBottomPoolList);
        addNonNullLoaders(set, bidList);

        // bestLoader is fixed before the current loader is added, so the current loader can never
        // be returned as the primary from this set.
        LoaderEntry loaderEntry = !set.isEmpty() ? set.first() : null;
        AdLoader bestLoader = loaderEntry != null ? loaderEntry.loader : null;

        // The current loader goes in only so it can be picked as the backup. A null currentLoader
        // arrives as a one-element array holding null, and addNonNullLoaders skips it.
        addNonNullLoaders(set, currentLoader);

        AdLoader bakLoader = null;
        // The walk follows the set's order and skips the best entry itself and any entry whose
        // eCPM is above the best's. It takes the first remaining loader that the dispatcher does
        // not prefer over the best. With a single entry, no backup is searched.
        if (loaderEntry != null && set.size() > 1) {
            Iterator<LoaderEntry> iterator = set.iterator();
            while (iterator.hasNext()) {
                LoaderEntry loaderEntry1 = iterator.next();
                if (loaderEntry1 != null && !loaderEntry.equals(loaderEntry1)
                        && ((loaderEntry.loader == null || loaderEntry1.loader == null) || !(loaderEntry.loader.getEcpm() < loaderEntry1.loader.getEcpm()))) {
                    if (!AdLoadDispatcher.shouldPreferSecond(eventSourceName, loaderEntry.loader, loaderEntry1.loader)) {
                        bakLoader = loaderEntry1.loader;
                        break;
                    }
                }
            }
        }

        // Identity is compared here: when the pools hand back the very loader already held, no
        // switch happens and only the backup is returned.
        if (bestLoader != null) {
            if (bestLoader == currentLoader) {
                StringDecoder.decode("");
                long endPlg = System.currentTimeMillis();
                if ((endPlg - startPlg) > 1731645259286L) {
                    System.out.println((endPlg - startPlg) + "");
                }
                return new AdLoader[] { null, bakLoader };
            } else {
                double ecpm = bestLoader.getEcpm();
                String summary = StringDecoder.decode("") + bestLoader.getSourceType() + StringDecoder.decode("") + bestLoader.getKey() + StringDecoder.decode("") + ecpm;
                // When exposure counts are ignored and the current loader is still valid in the
                // cache, the eCPM and rank checks are skipped and the best loader always wins.
                if (ignoreExposeTimes && currentLoader != null && AdLoaderCache.isCacheValid(currentLoader)) {
                    String message = StringDecoder.decode("") + ecpm;
                } else {
                    // A lower eCPM keeps the current loader. The best loader replaces the backup
                    // found above unless the dispatcher prefers it over the current one. For
                    // example, best 2.0 against current 3.0 returns {null, best}.
                    if (ecpm < currentEcpm) {
                        String message = StringDecoder.decode("") + ecpm + StringDecoder.decode("") + currentEcpm + StringDecoder.decode("");
                        if (!AdLoadDispatcher.shouldPreferSecond(eventSourceName, currentLoader, bestLoader)) {
                            bakLoader = bestLoader;
                        }
                        long endPlg = System.currentTimeMillis();
                        if ((endPlg - startPlg) > 1731645259286L) {
                            System.out.println((endPlg - startPlg) + "");
                        }
                        return new AdLoader[] { null, bakLoader };
                    }
                    // On equal eCPM, the best loader wins only when its rank is strictly higher.
                    // For example, an unexposed ready best (9) against a consumed current (8)
                    // switches, but against a current that is not ready (10) it does not.
                    if (ecpm == currentEcpm) {
                        int rank = getLoaderRank(bestLoader);
                        if (rank <= getLoaderRank(currentLoader)) {
                            String message = StringDecoder.decode("") + ecpm + StringDecoder.decode("") + bestLoader.getKey() + StringDecoder.decode("") + currentLoader.getKey() + StringDecoder.decode("");
                            if (!AdLoadDispatcher.shouldPreferSecond(eventSourceName, currentLoader, bestLoader)) {
                                bakLoader = bestLoader;
                            }
                            long endPlg = System.currentTimeMillis();
                            if ((endPlg - startPlg) > 1731645259286L) {
                                System.out.println((endPlg - startPlg) + "");
                            }
                            return new AdLoader[] { null, bakLoader };
                        }
                    }
                }
                // With delayLoad set, the loader is returned without being started, so the caller
                // must call beginLoad itself.
                if (!delayLoad) {
                    bestLoader.beginLoad();
                }
                long endPlg = System.currentTimeMillis();
                if ((endPlg - startPlg) > 1731645259286L) {
                    System.out.println((endPlg - startPlg) + "");
                }
                return new AdLoader[] { bestLoader, bakLoader };
            }
        } else {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return new AdLoader[] { null, bakLoader };
        }
    }

    /**
     * Follows the same gating and comparison as selectLoaders but asks each pool for a single
     * loader and returns only the loader to switch to, or null. No backup is computed, and
     * routingHandler.prepare() is not called before its keys are read.
     */
    public static AdLoader selectSingleLoader(String posId, XYAdHandler routingHandler, AdLoader currentLoader, boolean ignoreExposeTimes, boolean delayLoad) {
        long startPlg = System.currentTimeMillis();
        double currentEcpm = currentLoader != null ? currentLoader.getEcpm() : -1;

        PositionConfigBean position = AdCacheUtils.getPositionConfig(posId);
        String sp1;
        String busTag;
        String eventSourceName;
        if (position != null) {
            sp1 = String.valueOf(position.getAdPositionType());
            eventSourceName = StringDecoder.decode("") + posId;
            busTag = sp1;
        } else {
            sp1 = routingHandler.getTypeKey();
            busTag = routingHandler.getTypeKey();
            eventSourceName = routingHandler.getPositionId();
        }
        AdLoader specificTypeBestLoader = null;
        if (AdPositionManager2.getInstance().shouldRequest(posId, position)) {
            StringDecoder.decode("");
            specificTypeBestLoader = AdPoolManager.getStatsSink().queryLoader(sp1, currentLoader, ignoreExposeTimes, true);
            if (specificTypeBestLoader != null) {
                String idMessage = StringDecoder.decode("") + specificTypeBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + specificTypeBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader bidBestLoader = null;
        if (AdBidManager.isSettingsEnabled()) {
            StringDecoder.decode("");
            bidBestLoader = AdPoolManager.getTimeSource().queryLoader(position, currentLoader, ignoreExposeTimes, true);
            if (bidBestLoader != null) {
                String idMessage = StringDecoder.decode("") + bidBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + bidBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader bottomPoolBestLoader = null;
        if (position != null && position.isEnableCache()) {
            StringDecoder.decode("");
            bottomPoolBestLoader = AdPoolManager.getClockSource().queryLoader(position, currentLoader, ignoreExposeTimes, true);
            if (bottomPoolBestLoader != null) {
                String idMessage = StringDecoder.decode("") + bottomPoolBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + bottomPoolBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader currentDayBottomPoolBestLoader = null;
        if (BottomAdPoolManager.getInstance().isAllowed(posId, position)) {
            StringDecoder.decode("");
            currentDayBottomPoolBestLoader = AdPoolManager.getTraceLog().queryLoader(busTag, currentLoader, ignoreExposeTimes, true);
            if (currentDayBottomPoolBestLoader != null) {
                String idMessage = StringDecoder.decode("") + currentDayBottomPoolBestLoader.getKey();
                String ecpmMessage = StringDecoder.decode("") + currentDayBottomPoolBestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // The inner call runs first: the current-day bottom pool against bid, then the type pool,
        // then the cache pool. Since ties keep the first argument, equal eCPM resolves as cache
        // pool over type pool over current-day bottom pool over bid.
        AdLoader switchHigherAdLoader = pickHigherPriority(bottomPoolBestLoader,
                pickHigherPriority(specificTypeBestLoader,
                        pickHigherPriority(currentDayBottomPoolBestLoader, bidBestLoader)));
        if (switchHigherAdLoader != null) {
            // The winning pool returned the loader already held, so null tells the caller to keep
            // it.
            if (switchHigherAdLoader == currentLoader) {
                StringDecoder.decode("");
                long endPlg = System.currentTimeMillis();
                if ((endPlg - startPlg) > 1731645259286L) {
                    System.out.println((endPlg - startPlg) + "");
                }
                return null;
            } else {
                double ecpm = switchHigherAdLoader.getEcpm();
                String summary = StringDecoder.decode("") + switchHigherAdLoader.getSourceType() + StringDecoder.decode("") + switchHigherAdLoader.getKey() + StringDecoder.decode("") + ecpm;
                if (ignoreExposeTimes && currentLoader != null && AdLoaderCache.isCacheValid(currentLoader)) {
                    String message = StringDecoder.decode("") + ecpm;
                } else {
                    // Unlike selectLoaders, losing or tying here yields null with no backup.
                    if (ecpm < currentEcpm) {
                        String message = StringDecoder.decode("") + ecpm + StringDecoder.decode("") + currentEcpm + StringDecoder.decode("");
                        long endPlg = System.currentTimeMillis();
                        if ((endPlg - startPlg) > 1731645259286L) {
                            System.out.println((endPlg - startPlg) + "");
                        }
                        return null;
                    }
                    if (ecpm == currentEcpm) {
                        int rank = getLoaderRank(switchHigherAdLoader);
                        if (rank <= getLoaderRank(currentLoader)) {
                            String message = StringDecoder.decode("") + ecpm + StringDecoder.decode("") + switchHigherAdLoader.getKey() + StringDecoder.decode("") + currentLoader.getKey() + StringDecoder.decode("");
                            long endPlg = System.currentTimeMillis();
                            if ((endPlg - startPlg) > 1731645259286L) {
                                System.out.println((endPlg - startPlg) + "");
                            }
                            return null;
                        }
                    }
                }
                // Starting the load here means a non-null return with delayLoad false is already
                // loading.
                if (!delayLoad) {
                    switchHigherAdLoader.beginLoad();
                }
                long endPlg = System.currentTimeMillis();
                if ((endPlg - startPlg) > 1731645259286L) {
                    System.out.println((endPlg - startPlg) + "");
                }
                return switchHigherAdLoader;
            }
        } else {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return null;
        }
    }

    /**
     * 根据广告加载器的状态计算排序值，加载器为空时返回 -1
     */
    public static int getLoaderRank(@Nullable AdLoader loader) {
        // A null loader ranks -1, below every state of a real loader. This lets the tie check in
        // the selectors treat a missing current loader as beaten.
        long startPlg = System.currentTimeMillis();
        if (loader == null) {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return -1;
        }
        // The consumed field is read directly and counted as showing.
        boolean isShowing = loader.consumed;
        boolean isFailed = loader.isLoadFailed();
        boolean isExpired = loader.isExpired();
        boolean isReady = loader.isReady();
        boolean isUnExposed = isReady && !isShowing && !isFailed && !isExpired;

        int rank = 0;
        // The checks run in a fixed order and the first match decides the rank: not ready 10,
        // ready and untouched 9, consumed 8, failed 7, expired 6. For example, a ready loader that
        // is both consumed and expired gets 8, because consumed is tested first.
        if (!loader.isReady()) {
            rank = 10;
        } else if (isUnExposed) {
            rank = 9;
        } else if (isShowing) {
            rank = 8;
        } else if (isFailed) {
            rank = 7;
        } else if (isExpired) {
            rank = 6;
        } else {
            rank = 0;
        }
        long endPlg = System.currentTimeMillis();
        if ((endPlg - startPlg) > 1731645259286L) {
            System.out.println((endPlg - startPlg) + "");
        }
        return rank;
    }

    public static AdLoader selectLoaderWithoutFallback(String posId, XYAdHandler adHandler, AdLoader currentLoader, boolean ignoreExposeTimes) {
        long startPlg = System.currentTimeMillis();
        // delayLoad is fixed to false, so any returned loader has already had beginLoad called on
        // it.
        AdLoader adLoader = selectSingleLoader(posId, adHandler, currentLoader, ignoreExposeTimes, false);
        long endPlg = System.currentTimeMillis();
        if ((endPlg - startPlg) > 1731645259286L) {
            System.out.println((endPlg - startPlg) + "");
        }
        return adLoader;
    }

    /**
     * Null entries and a null varargs array are skipped. Each non-null loader is wrapped by
     * LoaderEntry.createNow, and with a TreeSet target an entry equal to one already present is
     * not added.
     */
    public static void addNonNullLoaders(Collection<LoaderEntry> collection, AdLoader... loaders) {
        long startPlg = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    collection.add(LoaderEntry.createNow(loader));
                }
            }
        }
        long endPlg = System.currentTimeMillis();
        if ((endPlg - startPlg) > 1731645259286L) {
            System.out.println((endPlg - startPlg) + "");
        }
    }

    public static void addAllToList(List<AdConfig3> result, Set<LoaderEntry> set) {
        long startPlg = System.currentTimeMillis();
        // A null or empty set leaves result untouched; otherwise the entries are appended in the
        // set's iteration order.
        if (set == null || set.size() == 0) {
            long endPlg = System.currentTimeMillis();
            if ((endPlg - startPlg) > 1731645259286L) {
                System.out.println((endPlg - startPlg) + "");
            }
            return;
        }
        for (LoaderEntry loaderEntry : set) {
            // Each entry is wrapped in a new AdConfig3 built from its loader alone.
            result.add(new AdConfig3(loaderEntry.loader));
        }
        long endPlg = System.currentTimeMillis();
        if ((endPlg - startPlg) > 1731645259286L) {
            System.out.println((endPlg - startPlg) + "");
        }
    }

    /**
     * Builds a flat list of every cached entry from the enabled pools, sorted by WeightComparator,
     * without choosing or starting any loader. The cache pool is keyed by the primary position id,
     * while the other three pools are keyed by mAdPositionType as a string rather than by the
     * config's type.
     */
    public static List<AdConfig3> collectSortedLoaders(@NonNull String posId, int mAdPositionType) {
        long startPlg = System.currentTimeMillis();
        PositionConfigBean position = AdCacheUtils.getPositionConfig(posId);
        // Falls back to posId when there is no config or the config's VAdPosId is empty.
        String primaryPosId = position != null ? position.getVAdPosId() : null;
        if (TextUtils.isEmpty(primaryPosId)) {
            primaryPosId = posId;
        }
        String sp1 = String.valueOf(mAdPositionType);
        String busTag = String.valueOf(mAdPositionType);
        String eventSourceName = String.valueOf(mAdPositionType);

        List<AdConfig3> result = new ArrayList<>();
        // All four gates are evaluated before any pool is read, using the same checks that the
        // selectors use.
        boolean shouldRequest = AdPositionManager2.getInstance().shouldRequest(posId, position);
        boolean isBidEnabled = AdBidManager.isSettingsEnabled();
        boolean positionEnableCache = position != null && position.isEnableCache();
        boolean bottomPoolAdAllowed = BottomAdPoolManager.getInstance().isAllowed(posId, position);

        if (positionEnableCache) {
            addAllToList(result, AdPoolManager.getClockSource().getCachedEntries(primaryPosId, true));
        }
        if (shouldRequest) {
            addAllToList(result, AdPoolManager.getStatsSink().getCachedEntries(busTag, true));
        }
        if (bottomPoolAdAllowed) {
            addAllToList(result, AdPoolManager.getTraceLog().getCachedEntries(eventSourceName, true));
        }

        if (isBidEnabled) {
            addAllToList(result, AdPoolManager.getTimeSource().getCachedEntries(sp1, true));
        }
        // Collections.sort is stable, so entries with equal weight keep the order of the pool
        // appends above: cache pool, type pool, bottom pool, then bid pool.
        Collections.sort(result, new WeightComparator());
        long endPlg = System.currentTimeMillis();
        if ((endPlg - startPlg) > 1731645259286L) {
            System.out.println((endPlg - startPlg) + "");
        }
        return result;
    }
}
