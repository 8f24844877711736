/*
 * Keeps a queue of ad position config items and loads ads for them one pool at a time. Config
 * comes either from a network fetch or from the local cache, depending on age. Items are loaded
 * from the head of pendingItems in loadNextItems, and each load callback pulls the next head
 * through loadFirstPending, so the queue drains as loads finish. loadedPositions, under a
 * read/write lock, marks position types with a request outstanding. When a load finishes,
 * scheduleLoad queues a retry for that position after a growing delay, unless the stats sink
 * already has an entry for it; inFlightPositions and retryCounts track those retries.
 */
package unnamed;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AdPositionManager2 {
    /**
     * Set to the current time at the start of every config fetch and passed to each handler.loadAd
     * call.
     */
    public long lastRequestTime;
    /**
     * Set whenever a config is resolved, whether fresh from the network, taken from the cache, or
     * used as a fallback after a failed fetch; passed to handler.loadAd with lastRequestTime.
     */
    public long lastCacheTime;
    public static final String TAG = StringDecoder.decode("");
    /**
     * Set only when a network fetch succeeds; isExpired measures the config's age from this value.
     */
    public long lastLoadTime;
    /**
     * Work queue that is always consumed from index 0; loadItem removes each item as it handles
     * it, so get(0) moves forward. fetchAndLoad replaces it wholesale.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList();
    /**
     * Position types with an ad request outstanding; read and written only through isLoaded,
     * addLoaded and removeLoaded, which take the lock.
     */
    public final Set<String> loadedPositions = new HashSet();
    /**
     * Per-position attempt counter feeding computeBackoffDelay; retryLoad raises it by one for
     * each retry that actually runs.
     */
    public final Map<String, Integer> retryCounts = new HashMap();
    /**
     * Position types that have a retry task waiting in TaskExecutor; scheduleLoad checks it so
     * only one retry per position is queued at a time.
     */
    public final Set<String> inFlightPositions = Collections.synchronizedSet(new HashSet());
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final List<Listener<AdConfig3>> listeners = new ArrayList();

    /**
     * Returns the single instance created lazily by InstanceHolder.
     */
    public static AdPositionManager2 getInstance() {

        return InstanceHolder.getInstance();
    }

    /**
     * This and the static helpers below pass straight through to the instance method or field,
     * with no added logic; the anonymous callbacks route through them.
     */
    public static void scheduleLoadTimed(AdPositionManager2 manager, String positionType) {
        manager.scheduleLoad(positionType);
    }

    public static void loadPoolAdTimed(AdPositionManager2 manager,
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.loadPoolAd(item);
    }

    public static void notifyListenersTimed(AdPositionManager2 manager, AdConfigSnapshot snapshot, int type) {
        manager.notifyListeners(snapshot, type);
    }

    /**
     * Returns the stored list so the call can be used as an expression.
     */
    public static List setPendingItems(AdPositionManager2 manager, List list) {
        manager.pendingItems = list;
        return list;
    }

    public static long setLastCacheTime(AdPositionManager2 manager, long time) {
        manager.lastCacheTime = time;
        return time;
    }

    public static void removeLoadedTimed(AdPositionManager2 manager, String positionType) {
        manager.removeLoaded(positionType);
    }

    public static long setLastLoadTime(AdPositionManager2 manager, long time) {
        manager.lastLoadTime = time;
        return time;
    }

    public static void loadNextItemsTimed(AdPositionManager2 manager, int count) {
        manager.loadNextItems(count);
    }

    public static void loadFirstPendingTimed(AdPositionManager2 manager) {
        manager.loadFirstPending();
    }

    public static List collectItemsTimed(AdPositionManager2 manager, HighEcpmPositionConfigBean bean) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = manager.collectItems(bean);
        return list;
    }

    // the cached config is considered stale after 12 hours
    public boolean isExpired(HighEcpmPositionConfigBean bean) {

        // A null bean always counts as expired. Because lastLoadTime starts at 0, the first check
        // after startup is also expired until a network fetch succeeds.
        return System.currentTimeMillis() - lastLoadTime > 43200000 || bean == null;
    }

    /**
     * The int argument is not a position type; it is passed on as the number of queue items
     * loadNextItems starts at once. A failed fetch leaves pendingItems unchanged and starts no
     * load.
     */
    public void fetchAndLoad(int type) {

        StringDecoder.decode("");
        fetchConfigIfExpired(new BidCallback() {
            public void onSuccess(Object response) {

                handleItems((List) response);
            }

            public void onFail(String error) {

                StringDecoder.decode("");
                String errorMsg = StringDecoder.decode("") + error;
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {

                // Replaces the whole queue with every success and error item, so any items still
                // pending from an earlier run are dropped.
                AdPositionManager2.setPendingItems(AdPositionManager2.this, items);
                AdPositionManager2.loadNextItemsTimed(AdPositionManager2.this, type);
            }
        });
    }

    /**
     * Always goes to the network through fetchConfig, ignoring cache age, then loads only the
     * first config item whose position type matches.
     */
    public void loadPositionById(String positionType) {

        String key = StringDecoder.decode("") + positionType;
        fetchConfig(new BidCallback() {
            public void onSuccess(Object response) {

                handleItems((List) response);
            }

            public void onFail(String error) {

                StringDecoder.decode("");
                String errorMsg = StringDecoder.decode("") + error;
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {

                // With no items, or with no item of this type, it returns without loading and
                // without scheduling a retry.
                if (items == null || items.isEmpty()) {

                    StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return;
                }
                Iterator iterator = items.iterator();
                while (true) {
                    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item;
                    do {
                        if (!iterator.hasNext()) {
                            StringDecoder.decode("");
                            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                            return;
                        }
                        item = (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem) iterator.next();
                    } while (!positionType.equals(String.valueOf(item.getAdPositionType())));

                    // Uses loadPoolAd, not loadItem, so pendingItems is not touched and no queue
                    // chaining follows.
                    AdPositionManager2.loadPoolAdTimed(AdPositionManager2.this, item);
                    return;
                }
            }
        });

    }

    /**
     * This is the path that retries reach through retryLoad. When AdPreloader2 is not preloading,
     * it returns at once, and the retry chain for this position stops there.
     */
    public void loadAdForPosition(String positionType) {

        if (!AdPreloader2.getInstance().isPreloading()) {

            String disabledMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
            return;
        }
        String enabledMsg = StringDecoder.decode("") + positionType;
        // Uses the cached config when it is younger than 12 hours; otherwise it fetches. Items are
        // matched against positionType in their string form.
        fetchConfigIfExpired(new BidCallback() {
            public void onSuccess(Object response) {

                handleItems((List) response);
            }

            public void onFail(String error) {

                StringDecoder.decode("");
                String errorMsg = StringDecoder.decode("") + error;
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {

                if (items == null || items.isEmpty()) {

                    StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return;
                }
                Iterator iterator = items.iterator();
                while (true) {
                    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item;
                    do {
                        if (!iterator.hasNext()) {
                            StringDecoder.decode("");
                            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                            return;
                        }
                        item = (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem) iterator.next();
                    } while (!positionType.equals(String.valueOf(item.getAdPositionType())));

                    AdPositionManager2.loadPoolAdTimed(AdPositionManager2.this, item);
                    return;
                }
            }
        });
    }

    /**
     * Example: pending [A, B, C, D], where the stats sink has an entry for B's type, and count 2.
     * B is dropped, A and C are started, and D waits until a load callback calls loadFirstPending.
     * So count sets how many loads run side by side.
     */
    public final void loadNextItems(int count) {

        if (pendingItems == null || pendingItems.isEmpty()) {

            StringDecoder.decode("");
            AdPreloader2.getInstance().start();
            return;
        }
        // Matching items are gathered first and removed after iterating, because removing during
        // the iterator loop would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> skipped = new ArrayList();
        Iterator iterator = pendingItems.iterator();
        while (true) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item;
            do {
                if (!iterator.hasNext()) {
                    pendingItems.removeAll(skipped);
                    // If every item was filtered out, control passes to AdPreloader2.start, the
                    // same way an empty queue does.
                    if (pendingItems.isEmpty()) {
                        StringDecoder.decode("");
                        AdPreloader2.getInstance().start();
                        return;
                    }

                    int end = Math.min(count, pendingItems.size());
                    for (int i = 0; i < end; ++i) {
                        // loadItem on an already loaded position removes it and chains through
                        // loadFirstPending, which can empty the list before end is reached.
                        if (pendingItems.isEmpty()) {

                            return;
                        }

                        // Always index 0, because loadItem removes the item it handles.
                        loadItem(pendingItems.get(0));
                    }

                    return;
                }
                item = (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem) iterator.next();
            } while (!AdPoolManager.getStatsSink().hasEntry(String.valueOf(item.getAdPositionType())));

            skipped.add(item);
        }
    }

    /**
     * Called from each load callback, so every finished load starts the next queued item; an empty
     * queue hands off to AdPreloader2.start.
     */
    public final void loadFirstPending() {

        if (!pendingItems.isEmpty()) {

            loadItem(pendingItems.get(0));
        } else {

            StringDecoder.decode("");
            AdPreloader2.getInstance().start();
        }
    }

    /**
     * Queue-driven load: removes the item from pendingItems in both branches and marks its
     * position type as outstanding until a callback clears it.
     */
    public final void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {

        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        // A position that already has a request outstanding is skipped, and the next queued item
        // is tried straight away through loadFirstPending.
        if (isLoaded(positionType)) {

            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            pendingItems.remove(item);
            loadFirstPending();
        } else {
            final XYAdRequest request = new XYAdRequest(poolId);
            final XYAdHandler handler = new XYAdHandler(SdkConfig.getContext(), request, new AdContainer());
            handler.setAdListener(new AdLoadCallback() {
                public void onAdLoaded() {

                    StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
                    // The next queued item is started before this position is cleared and before
                    // listeners are told, keeping the queue moving whatever the listeners do.
                    AdPositionManager2.loadFirstPendingTimed(AdPositionManager2.this);
                    AdPositionManager2.removeLoadedTimed(AdPositionManager2.this, positionType);
                    AdPositionManager2.notifyListenersTimed(AdPositionManager2.this, handler.getCurrentAdInfo(), item.getAdPositionType());
                    // After a success, a further load for the same position is scheduled with
                    // backoff, unless the stats sink already has an entry for it.
                    AdPositionManager2.scheduleLoadTimed(AdPositionManager2.this, positionType);
                }

                public void onAdFailed(String error) {

                    StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
                    AdPositionManager2.loadFirstPendingTimed(AdPositionManager2.this);
                    AdPositionManager2.removeLoadedTimed(AdPositionManager2.this, positionType);
                    // A retry is scheduled only when the item carries a non-empty ad config or
                    // non-empty bid configs.
                    boolean hasRetry = item.getAdConfig() != null && !item.getAdConfig().isEmpty() || item.getBidConfigs() != null && !item.getBidConfigs().isEmpty();
                    if (hasRetry) {
                        AdPositionManager2.scheduleLoadTimed(AdPositionManager2.this, positionType);
                    }
                }
            });
            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            handler.setPlacement(StringDecoder.decode("") + poolId);
            handler.loadAd(item, lastRequestTime, lastCacheTime);
            // The item leaves the queue only after loadAd is issued.
            pendingItems.remove(item);
            addLoaded(positionType);
        }
    }

    /**
     * Takes the read lock so checks can run alongside each other but not alongside add or remove.
     */
    public final boolean isLoaded(String id) {

        ReadWriteLock readWriteLock = this.lock;
        readWriteLock.readLock().lock();

        boolean loaded;
        try {
            loaded = this.loadedPositions.contains(id);
        } finally {
            this.lock.readLock().unlock();
        }

        return loaded;
    }

    public final void addLoaded(String id) {

        this.lock.writeLock().lock();

        try {
            this.loadedPositions.add(id);
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    public final void removeLoaded(String id) {

        this.lock.writeLock().lock();

        try {
            this.loadedPositions.remove(id);
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    /**
     * Does nothing when the stats sink has an entry for the position, or when a retry is already
     * waiting for it. Otherwise it queues retryLoad after computeBackoffDelay(retryCount)
     * milliseconds.
     */
    public final void scheduleLoad(final String positionType) {

        if (AdPoolManager.getStatsSink().hasEntry(positionType)) {

            return;
        } else {
            if (!this.inFlightPositions.contains(positionType)) {
                if (!this.retryCounts.containsKey(positionType)) {
                    putRetryCount(positionType, 0);
                }

                // The count is captured now and handed to the task, so retryLoad stores count + 1
                // from this snapshot rather than rereading the map.
                int count = this.getRetryCount(positionType);
                int delay = computeBackoffDelay(count);
                String retryMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + delay;
                TaskExecutor.schedule(new Runnable() {
                    public void run() {

                        AdPositionManager2.this.retryLoad(positionType, count);
                    }
                }, delay);
                // Marked in flight only after scheduling; retryLoad clears the mark when it runs.
                this.inFlightPositions.add(positionType);

                return;
            }

            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        }
    }

    /**
     * Clears the in-flight mark first, so a later scheduleLoad can queue again. Once the stats
     * sink has an entry, it stops without touching the counter.
     */
    private void retryLoad(String positionType, int count) {

        this.inFlightPositions.remove(positionType);
        if (AdPoolManager.getStatsSink().hasEntry(positionType)) {

        } else {

            this.putRetryCount(positionType, count + 1);
            this.loadAdForPosition(positionType);
        }
    }

    // delay in milliseconds, growing logarithmically with the retry count
    public static int computeBackoffDelay(int count) {

        final double SECONDS_TO_MS = 1000.0;

        final int BASE = 34;
        // The cast truncates the result. count 0 gives ln(34 × 0.56155) = ln(19.093) ≈ 2.9493,
        // then × 71.45 − 180.00 ≈ 30.73, about 30730 ms. count 1 gives ln(19.654) ≈ 2.9783, about
        // 32801 ms. Each retry therefore adds about two seconds, and the increase shrinks as the
        // count grows.
        return (int) ((Math.log((count + BASE) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * SECONDS_TO_MS);
    }

    /**
     * The bean must be non-null. Success configs come first, then error configs, and null or empty
     * lists add nothing, so a bean with neither yields an empty list.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean bean) {

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> all = new ArrayList();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = bean.poolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            all.addAll(successItems);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = bean.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            all.addAll(errorItems);
        }

        return all;
    }

    /**
     * Each listener receives its own new AdConfig3 built from the same snapshot and the position
     * type.
     */
    public final void notifyListeners(AdConfigSnapshot snapshot, int type) {

        for (Listener<AdConfig3> listener : this.listeners) {
            // The listeners list is iterated directly, so adding or removing a listener from
            // inside onNotify would throw ConcurrentModificationException.
            listener.onNotify(new AdConfig3(snapshot, 2, type));
        }

    }

    /**
     * Direct load for one item, outside the queue: no pendingItems change and no loadFirstPending
     * chaining. Unlike loadItem, a failure always schedules a retry.
     */
    public final void loadPoolAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {

        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        final XYAdRequest request = new XYAdRequest(poolId);


        // Skipped while this position type has a request outstanding; in that case no retry is
        // scheduled either.
        if (this.isLoaded(positionType)) {

            String logMsg = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            return;
        }
        // Unlike loadItem, the handler is given null instead of an AdContainer.
        final XYAdHandler handler = new XYAdHandler(SdkConfig.getContext(), request, null);
        handler.setAdListener(new AdLoadCallback() {
            public void onAdLoaded() {

                StringDecoder.decode("");
                String successMsg = StringDecoder.decode("") + poolId;
                AdPositionManager2.removeLoadedTimed(AdPositionManager2.this, positionType);
                AdPositionManager2.notifyListenersTimed(AdPositionManager2.this, handler.getCurrentAdInfo(), item.getAdPositionType());
                AdPositionManager2.scheduleLoadTimed(AdPositionManager2.this, positionType);
            }

            public void onAdFailed(String error) {

                StringDecoder.decode("");
                String warnMsg = StringDecoder.decode("") + poolId;
                AdPositionManager2.removeLoadedTimed(AdPositionManager2.this, positionType);
                AdPositionManager2.scheduleLoadTimed(AdPositionManager2.this, positionType);
            }
        });

        String loadMsg = StringDecoder.decode("") + poolId;
        handler.loadAd(item, this.lastRequestTime, this.lastCacheTime);
        this.addLoaded(positionType);
    }

    /**
     * Returns false only when the cached position list has an entry for this config's position
     * type with a non-empty id list that contains configId. Example: type 3 with ids [a, b] gives
     * false for a and true for c. Every other case, including missing inputs, returns true.
     */
    public boolean shouldRequest(String configId, PositionConfigBean positionConfig) {

        AdConfig config = AdCacheUtils.loadSourceCountList();
        // A null positionConfig, a missing cache, or an empty position list all fall through to
        // true.
        if (positionConfig != null && config != null && config.typePoolPositions != null && !config.typePoolPositions.isEmpty()) {
            String line;
            if (SdkConfig.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                for (AdConfig.AdPositionItem info : config.typePoolPositions) {
                    sb.append(StringDecoder.decode(""));
                    sb.append(info.positionType);
                    sb.append(StringDecoder.decode(""));
                    if (info.positionIds != null) {
                        for (String id : info.positionIds) {
                            sb.append(id);
                            sb.append(StringDecoder.decode(""));
                        }
                    }
                    sb.append(StringDecoder.decode(""));
                }
                line = sb.toString();

            }
            int type = positionConfig.getAdPositionType();
            // Only the first entry whose type matches decides the result; later entries of the
            // same type are never consulted.
            for (AdConfig.AdPositionItem item : config.typePoolPositions) {
                if (type == item.positionType) {
                    if (item.positionIds != null && !item.positionIds.isEmpty()) {
                        boolean result = !item.positionIds.contains(configId);
                        line = StringDecoder.decode("") + configId + StringDecoder.decode("") + type + StringDecoder.decode("") + result;

                        return result;
                    }
                    line = StringDecoder.decode("") + type + StringDecoder.decode("");

                    return true;
                }
            }
            line = StringDecoder.decode("") + type + StringDecoder.decode("");

            return true;
        } else {

            StringDecoder.decode("");

            return true;
        }

    }

    /**
     * Always requests config over the network. On failure it reports a FailureInfo and falls back
     * to the cached bean; only when there is no cache does the caller's onFail run.
     */
    public void fetchConfig(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {

        this.lastRequestTime = System.currentTimeMillis();
        // The cache is read before the request starts, so the fallback uses the cached config as
        // it stood then, not anything saved in the meantime.
        final HighEcpmPositionConfigBean cacheBean = AdCacheUtils.loadHighEcpmConfig();
        AdPositionManager configManager = AdPositionManager.getInstance(SdkConfig.getContext());
        final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> resultCallback = callback;
        configManager.loadHighEcpmConfig(new BidCallback() {
            public void onSuccess(Object response) {

                handleBean((HighEcpmPositionConfigBean) response);
            }

            public void onFail(String error) {

                // A failed fetch still counts as a cache time, but lastLoadTime stays unchanged,
                // so the config stays expired and the next fetchConfigIfExpired tries the network
                // again.
                AdPositionManager2.this.lastCacheTime = System.currentTimeMillis();
                FailureInfo info = new FailureInfo();
                info.code = StringDecoder.decode("");
                info.message = error;
                EventReporter3.reportObject(info);
                if (cacheBean != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    BottomAdPoolManager.getInstance().updateConfig(cacheBean);
                    resultCallback.onSuccess(AdPositionManager2.this.collectItems(cacheBean));
                } else {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    resultCallback.onFail(error);
                }
            }

            public void handleBean(HighEcpmPositionConfigBean fresh) {

                // Both timestamps are set before the callback runs, so any load it starts already
                // sees the new values.
                AdPositionManager2.this.lastLoadTime = System.currentTimeMillis();
                AdPositionManager2.this.lastCacheTime = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().updateConfig(fresh);
                resultCallback.onSuccess(AdPositionManager2.this.collectItems(fresh));
                // The fresh bean is written to the cache only after the callback returns, so a
                // callback that throws leaves the old cache in place.
                AdCacheUtils.saveHighEcpmConfig(fresh);
            }
        });
    }

    /**
     * Same flow as fetchConfig, but the network is used only when isExpired reports the cached
     * bean as missing or older than 12 hours.
     */
    public final void fetchConfigIfExpired(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {

        this.lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cacheBean = AdCacheUtils.loadHighEcpmConfig();
        if (this.isExpired(cacheBean)) {
            AdPositionManager configManager = AdPositionManager.getInstance(SdkConfig.getContext());
            final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> resultCallback = callback;
            configManager.loadHighEcpmConfig(new BidCallback() {
                public void onSuccess(Object response) {

                    handleBean((HighEcpmPositionConfigBean) response);
                }

                public void handleBean(HighEcpmPositionConfigBean fresh) {

                    AdPositionManager2.this.lastLoadTime = System.currentTimeMillis();
                    AdPositionManager2.this.lastCacheTime = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().updateConfig(fresh);
                    resultCallback.onSuccess(AdPositionManager2.this.collectItems(fresh));
                    AdCacheUtils.saveHighEcpmConfig(fresh);
                }

                public void onFail(String error) {

                    AdPositionManager2.this.lastCacheTime = System.currentTimeMillis();
                    FailureInfo info = new FailureInfo();
                    info.code = StringDecoder.decode("");
                    info.message = error;
                    EventReporter3.reportObject(info);
                    if (cacheBean != null) {
                        BottomAdPoolManager.getInstance().updateConfig(cacheBean);
                        resultCallback.onSuccess(AdPositionManager2.this.collectItems(cacheBean));
                    } else {
                        resultCallback.onFail(error);
                    }
                }
            });
        } else {

            // In this branch cacheBean is non-null, because isExpired returns true for null. The
            // callback therefore runs synchronously, before this method returns.
            this.lastCacheTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateConfig(cacheBean);
            callback.onSuccess(this.collectItems(cacheBean));
        }
    }

    /**
     * A missing key or a null value is stored as 0 before reading, so the unboxing in the return
     * never meets null.
     */
    public final int getRetryCount(String type) {

        if (!this.retryCounts.containsKey(type)) {
            this.retryCounts.put(type, 0);
        } else if (this.retryCounts.get(type) == null) {
            this.retryCounts.put(type, 0);
        }

        return this.retryCounts.get(type);
    }

    /**
     * Overwrites any earlier value for the type.
     */
    public final void putRetryCount(String type, int count) {

        this.retryCounts.put(type, count);
    }

    /**
     * Holder class: the JVM runs its static initializer only on first access, so INSTANCE is
     * created once, lazily, without explicit locking.
     */
    public static class InstanceHolder {
        public static final AdPositionManager2 INSTANCE = new AdPositionManager2();

        public static AdPositionManager2 getInstance() {

            return INSTANCE;
        }
    }

}
