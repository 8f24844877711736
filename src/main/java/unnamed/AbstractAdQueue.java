/*
 * Keeps one ad slot's loaders in a doubly linked chain that runs from head to tailLoader, and
 * subclasses fill and poll that chain through the abstract hooks. Loaders join at the front
 * through insertLoader or setHead, or at the back through addLoader and enqueueLoader;
 * removeLoader and remove unlink them and hand the work to the owning queue when the loader sits
 * in another one. tryLoad can swap in a head taken from the shared pools, while getBestFrom and
 * compareLoaders rank loaders by ecpm, then priority, then weight. rankLoaders turns a price map
 * into regions that are shared down the chain of queues linked through next. startLoad and
 * loadAndSelect begin a loader at most once, guarded by its loadStarted flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * 说明：抽象广告队列基类
 */
public abstract class AbstractAdQueue {
    /**
     * Highest-ecpm loader seen by updateBest; an equal ecpm keeps the earlier one.
     */
    public AdLoader bestLoader;
    /**
     * Copied from the slot config's getPriority. A value of 0 makes rankLoaders give a region to
     * every chained loader, and 1 only changes what updateBest logs.
     */
    public final int strategy;
    /**
     * The queue returned by getParent and set by copyFrom or setNext. release cascades along it,
     * init skips startLoading while it is set, and rankLoaders walks it to share regions.
     */
    public AbstractAdQueue next;
    /**
     * First node of the chain; each node links onward with getNext and back with getPrev.
     */
    public AdLoader head;
    public long lastTime;
    public boolean finished;
    public String slotId;
    public final String adKey;
    /**
     * Last node, kept so enqueueLoader can append without walking the chain; it must be non-null
     * whenever head is.
     */
    public AdLoader tailLoader;
    /**
     * Set whenever the head or the chain order changes (insertLoader, tryLoad, markChanged) and
     * read back through isChanged.
     */
    public boolean changed;
    public final String adUnitId;
    /**
     * Regions keyed by source type, built by rankLoaders and shared with every queue it walks;
     * null after an empty price map.
     */
    public Map<String, RegionIndex.Region> priceMap;
    public final int priority;
    /**
     * Diagnostic text built up by the chain operations; isValid sends it to EventReporter3 when it
     * finds a cycle.
     */
    public StringBuffer logBuffer;
    public boolean released = false;
    public List<AdLoader> loaderList;
    /**
     * When true, loadAndSelect also saves a bid record to BidCache for each loader it starts.
     */
    public boolean isPreload;
    public boolean enabled;
    @Nullable
    public AdCallback listener;
    public final String placeId;
    public final AdContainer config;
    @Nullable
    public final String sceneTag;
    public boolean headFlag;
    public final Context context;
    public boolean hasFirst;
    public boolean isRequesting;
    /**
     * Taken from the slot config's sort order and passed to RegionIndex.lookupRegion.
     */
    public final int batchSize;
    public boolean isLocked;
    public final XYAdHandler adHandler;
    public boolean hasPreload;
    public String logTag;
    public String logPrefix;
    public AdSlotConfig.AdRequestParams cacheEntry;

    public abstract void checkExpire();

    public abstract boolean isPrecached();

    public abstract void showAd(Activity activity, int requestType);

    public abstract void startLoading();

    public abstract void onLoaderAdded(AdLoader loader);

    public abstract void onLoaded(AdLoader loader);

    public abstract AdLoader pollHead(boolean forceUseCache);

    /**
     * Copies the slot config into fields whose names differ from the getters, e.g. strategy comes
     * from getPriority, priority from getPageIndex and batchSize from getSortOrder. enabled is a
     * snapshot of the preloader holder's setting at construction time.
     */
    public AbstractAdQueue(AdSlotConfig slotConfig) {
        this.adHandler = slotConfig.getHandler();
        this.slotId = slotConfig.getSlotName();
        this.strategy = slotConfig.getPriority();
        this.placeId = slotConfig.getCacheKey();
        this.adKey = slotConfig.getRequestKey();
        this.adUnitId = this.adHandler.getPositionId();
        this.listener = slotConfig.getAdMaterial();
        this.config = slotConfig.getAdSource();
        this.context = slotConfig.getContext();
        this.priority = slotConfig.getPageIndex();
        this.cacheEntry = slotConfig.getParams();
        this.finished = false;
        this.logTag = this.adHandler.getPositionId() + StringDecoder.decode("");
        this.loaderList = new ArrayList();
        this.enabled = AdPreloader3Holder.getInstance().isQueueEnabled();
        this.logBuffer = new StringBuffer();
        this.hasFirst = slotConfig.isLoaded();
        this.hasPreload = slotConfig.isEnabled();
        this.sceneTag = slotConfig.getTag();
        this.batchSize = slotConfig.getSortOrder();
        this.headFlag = false;
    }

    public void init() {
        // Only a queue with no next queue and an intact chain starts loading.
        if (this.next == null && this.isValid()) {
            String logMsg = this.logPrefix + StringDecoder.decode("");
            this.startLoading();
        }
    }

    private void startLoad(AdLoader loader) {
        // The loadStarted flag makes repeated calls for the same loader do nothing after the
        // first.
        if (loader.loadStarted) {
            return;
        }
        loader.beginLoad();
        loader.loadStarted = true;
        // Unlike loadAndSelect, this path only notifies onLoaderAdded and does no ad request or
        // bid saving.
        this.onLoaderAdded(loader);
    }

    private void loadAndSelect(AdLoader loader) {
        if (loader.loadStarted) {
            return;
        }
        loader.beginLoad();
        loader.loadStarted = true;
        this.onLoaded(loader);
        // The ad controller is looked up again for the call; requestAd runs only when the handler
        // currently has one.
        if (null != this.getBestAdInfo()) {
            this.getBestAdInfo().requestAd(loader);
        }
        if (this.isPreload) {
            // Records this loader's session, request id, source, ad id, style, ecpm, position and
            // the current time, but only for preload queues.
            BidCache.getInstance().saveBid(false,
                    loader.getStatisticsAdBean().getSessionId(),
                    loader.getRequestId(),
                    loader.getSourceType(),
                    loader.getAdId(),
                    loader.getStatisticsAdBean().getAdStyle(),
                    loader.getEcpm(),
                    loader.getStatisticsAdBean().getPositionId(),
                    false,
                    System.currentTimeMillis());
        }
    }

    /**
     * Walks from head and returns false at the first loader whose load has not finished. A
     * repeated node means the chain loops: the chain is written to logBuffer, the link into that
     * node from its prev is cut, the log is reported, and the walk stops with true.
     */
    public boolean isValid() {
        AdLoader current = this.head;
        Set<AdLoader> visited = new HashSet<>();
        while (current != null) {
            if (!this.isLoaderValid(current)) {
                return false;
            }
            // The visited set holds identities already passed, so a revisit can only mean a cycle.
            if (visited.contains(current)) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logChain(this.head, current);
                this.logBuffer.append(StringDecoder.decode(""));
                AdLoader prev = current.getPrev();
                if (null != prev) {
                    prev.setNext(null);
                }
                EventReporter3.reportPair(1, this.logBuffer.toString());
                // Setting current to null ends the walk, so the nodes after the cut are not
                // checked.
                current = null;
            } else {
                visited.add(current);
                current = current.getNext();
            }
        }
        return true;
    }

    public boolean isPreloadEnabled() {
        return this.isPreload;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public AdLoader getLoader(boolean preferCache) {
        return this.fetchLoader(preferCache, false);
    }

    /**
     * Both loader lookups go straight to the handler; getLoader is this call with forceUseCache
     * false.
     */
    public AdLoader fetchLoader(boolean preferCache, boolean forceUseCache) {
        return this.adHandler.fetchLoader(preferCache, forceUseCache);
    }

    public AdLoader getPreloadLoader(AdLoader candidate, boolean forceUseCache) {
        return LoaderSelector.selectLoaderWithoutFallback(this.placeId, this.adHandler, candidate, forceUseCache);
    }

    /**
     * Returns the first loader, counting from head, whose load has not finished, or null when all
     * have finished or the queue is empty.
     */
    public AdLoader getFirstAvailable() {
        AdLoader current = this.head;
        while (true) {
            if (current != null) {
                if (current.loadFinished) {
                    current = current.getNext();
                    continue;
                }
                break;
            }
            break;
        }
        return current;
    }

    public AdLoader getFallbackLoader() {
        return this.pollHead(true);
    }

    public void postAdSelect(AdLoader loader) {
        // Hands loadAndSelect to TaskExecutor, so its work happens when the executor runs it, not
        // in this call.
        TaskExecutor.execute(() -> loadAndSelect(loader));
    }

    /**
     * Moves a loader to the front. It is first detached, without being destroyed, from whichever
     * queue holds it, then linked before the old head, and its index is recomputed, which is 0 at
     * the head.
     */
    public void insertLoader(AdLoader loader) {
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getWeight()).append(StringDecoder.decode(""));
        // A loader that is already the head needs no relinking.
        if (loader == this.head) {
            return;
        }

        this.logBuffer.append(StringDecoder.decode(""));
        this.removeLoader(loader, false);
        if (null != this.head) {
            this.head.setPrev(loader);
            loader.setNext(this.head);
            // A head with no successor is also the last node, so it becomes tailLoader once the
            // new loader goes in front of it.
            if (this.head.getNext() == null) {
                this.tailLoader = this.head;
            }
        } else {
            loader.setPrev(null);
            loader.setNext(null);
            this.tailLoader = loader;
        }

        this.head = loader;
        this.changed = true;
        loader.setQueue(this);
        loader.setIndex(this.indexOf(loader));
    }

    /**
     * Tries to put a pooled loader at the head of this queue. Returns false when the pool is
     * disabled, when the pooled loader belongs to this same handler, or when the given loader's
     * ecpm is not strictly lower. For example, a given ecpm of 10 against a pooled 15 sends the
     * given loader to the tail and makes the pooled one the head, while 15 against 15 returns
     * false.
     */
    public boolean tryLoad(AdLoader log) {
        if (this.adHandler != null) {
            if (!this.adHandler.isPoolEnabled()) {
                String msg = this.logPrefix + StringDecoder.decode("");
                return false;
            }
            // The last argument asks the pool to take into account whether the handler's best ad
            // is still unused.
            AdLoader assignedLoader = AdPoolManager.getTimeSource().queryLoader(this.adHandler.getTypeKey(),
                    null, false, this.hasUnusedBest());
            if (assignedLoader != null) {
                if (assignedLoader.getHandler() == this.adHandler) {
                    StringBuilder message = new StringBuilder();
                    message.append(this.logPrefix).append(StringDecoder.decode(""));
                    return false;
                }

                boolean shouldCompare = false;
                StringBuilder message = new StringBuilder();
                message.append(this.logPrefix).append(StringDecoder.decode(""));
                if (null != log) {
                    // A strictly higher pooled ecpm is needed; with no given loader the comparison
                    // is skipped and shouldCompare stays false.
                    shouldCompare = log.getEcpm() < assignedLoader.getEcpm();
                    if (!shouldCompare) {
                        return false;
                    }
                }

                assignedLoader.activate();
                if (shouldCompare) {
                    StringBuilder subMessage = new StringBuilder();
                    subMessage.append(this.logPrefix).append(StringDecoder.decode(""));
                    this.logBuffer.append(StringDecoder.decode(""));
                    // The loader that lost the comparison is moved to the tail rather than
                    // dropped. It is reported only when it was not reused from cache, and its own
                    // handler is told it was taken.
                    this.addLoader(log);
                    if (!log.cached) {
                        this.reportError(this.adUnitId, log);
                    }
                    if (null != log.getHandler()) {
                        log.getHandler().onLoaderTaken(log.getKey(), log);
                    }
                } else {
                    StringBuilder subMessage = new StringBuilder();
                    subMessage.append(this.logPrefix).append(StringDecoder.decode(""));
                }

                this.logBuffer.append(StringDecoder.decode(""));
                this.setHead(assignedLoader);
                this.changed = true;
                return true;
            }

            StringBuilder message = new StringBuilder();
            message.append(this.logPrefix).append(StringDecoder.decode(""));

            // With nothing in the first pool, a second pool is tried, but only when no loader was
            // given and the bottom pool allows this position.
            boolean allowed = BottomAdPoolManager.getInstance().isAllowed(this.adHandler.getPositionId(),
                    AdCacheUtils.getPositionConfig(this.adHandler.getPositionId()));
            if (null == log && allowed) {
                StringBuilder message2 = new StringBuilder();
                message2.append(this.logPrefix).append(StringDecoder.decode(""));
                AdLoader cached = AdPoolManager.getTraceLog().queryLoader(this.adHandler.getTypeKey(), null, false, true);
                if (cached != null) {
                    StringBuilder message3 = new StringBuilder();
                    message3.append(this.logPrefix).append(StringDecoder.decode("")).append(cached.getAdId())
                            .append(StringDecoder.decode("")).append(cached.getAdTarget());
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.setHead(cached);
                    this.changed = true;
                    return true;
                }
            } else if (!allowed) {
                StringBuilder message2 = new StringBuilder();
                message2.append(StringDecoder.decode("")).append(this.adHandler.getPositionId()).append(StringDecoder.decode(""));
            }
        }

        return false;
    }

    /**
     * Picks the best successful, unexpired candidate: higher ecpm wins, then higher priority, then
     * higher weight, and a full tie keeps the earlier one. For example, ecpm 5 priority 1 beats
     * ecpm 5 priority 0. A null or empty list, or one with no successful unexpired loader, yields
     * null.
     */
    public AdLoader getBestFrom(List<AdLoader> candidates) {
        AdLoader bestLoader = null;
        if (candidates != null && candidates.size() != 0) {
            Iterator<AdLoader> iterator = candidates.iterator();

            while (true) {
                while (true) {
                    AdLoader candidate;
                    do {
                        if (!iterator.hasNext()) {
                            return bestLoader;
                        }

                        candidate = iterator.next();
                    } while (candidate.isExpired());

                    // Candidates whose load did not succeed are never chosen.
                    if (candidate.loadSuccess) {
                        if (bestLoader == null) {
                            bestLoader = candidate;
                        } else if (bestLoader.getEcpm() < candidate.getEcpm()) {
                            bestLoader = candidate;
                        } else if (bestLoader.getEcpm() == candidate.getEcpm()) {
                            if (bestLoader.getPriority() < candidate.getPriority()) {
                                bestLoader = candidate;
                            } else if (bestLoader.getPriority() == candidate.getPriority()) {
                                if (bestLoader.getWeight() < candidate.getWeight()) {
                                    bestLoader = candidate;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 把加载器接到队尾；已在本队列中的不动，在别的队列中的先摘下（不销毁）
     */
    public void addLoader(AdLoader item) {
        // The second test covers a head whose queue reference is not yet this queue, so the front
        // node is never moved to the tail.
        if (item.getQueue() == this || item == this.head) {
            return;
        }
        this.removeLoader(item, false);
        this.enqueueLoader(item);
    }

    public AdLoader[] findLoaders(AdLoader preferredCandidate, boolean forceUseCache) {
        return LoaderSelector.selectLoaders(this.placeId, this.adHandler, preferredCandidate, forceUseCache, false);
    }

    public void reportError(String adUnitId, AdLoader loader) {
        this.adHandler.report(adUnitId, loader);
    }

    /**
     * Passes the error to the listener, if one is still set.
     */
    public void sendRequest(AdErrorInfo2 errorInfo) {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onError(errorInfo);
        }
    }

    /**
     * Builds the error reported for a failed load. Code 605 goes to loaders carrying flag 8, which
     * tryReuse sets for ads found in the cache. Otherwise -500 means neither a retry nor a
     * fallback, and any other case gets 503, e.g. isRetry true without the flag gives 503.
     */
    public AdErrorInfo2 createRequest(AdLoader loader, boolean isRetry, boolean isFallback) {
        String message;
        if (isRetry) {
            if (loader.hasFlag(8)) {
                message = StringDecoder.decode("");
            } else {
                message = StringDecoder.decode("");
            }
        } else {
            message = StringDecoder.decode("");
        }

        int intCode;
        if (loader.hasFlag(8)) {
            intCode = 605;
        } else if (!isRetry && !isFallback) {
            intCode = -500;
        } else {
            intCode = 503;
        }

        return new AdErrorInfo2(intCode, message);
    }

    /**
     * Counts a loader as valid only once its load has finished, whatever the result.
     */
    public boolean isLoaderValid(AdLoader loader) {
        if (loader.loadFinished) {
            return true;
        }
        return false;
    }

    /**
     * Builds regions from prices per source type. The maximum and the average are taken over
     * non-negative prices only. For example {a:2, b:4, c:-1} gives count 2, max 4 under key b and
     * average 3. The average is then stored in the caller's map under an extra key before the
     * regions are looked up.
     */
    public void rankLoaders(Map<String, Double> priceMap, AbstractAdQueue fallbackQueue) {
        String tempMaxKey = StringDecoder.decode("");
        XYAdHandler.RegionLogger regionLogger = new XYAdHandler.RegionLogger(this.adHandler);
        RegionIndex.Region defaultRegion;
        Map<String, RegionIndex.Region> regionMap;
        double avgPrice;
        double maxPrice;
        if (priceMap.size() > 0) {
            regionMap = new HashMap<>();
            maxPrice = 0.0;
            double temp = 0.0;
            int totalCount = 0;
            for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
                double value = entry.getValue();
                String key = entry.getKey();
                // Negative prices are left out of the count, the sum and the maximum here, and are
                // handled in the second loop.
                if (value < 0.0) {
                    continue;
                }
                ++totalCount;
                // A strictly greater price is needed, so a tie keeps whichever key came first in
                // the map's iteration order.
                if (maxPrice < value) {
                    tempMaxKey = key;
                    maxPrice = value;
                }
                temp += value;
            }
            // With no positive sum the average stays 0, which also avoids dividing by a count of
            // zero.
            if (temp > 0.0) {
                avgPrice = temp / totalCount;
            } else {
                avgPrice = 0.0;
            }
            priceMap.put(StringDecoder.decode(""), avgPrice);

            defaultRegion = null;
            // This loop also visits the average entry just added to the map.
            for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
                String key = entry.getKey();
                String displayKey;
                if (StringDecoder.decode("").equals(key)) {
                    displayKey = StringDecoder.decode("");
                } else {
                    displayKey = key;
                }

                RegionIndex.Region region;
                if (fallbackQueue != null) {
                    double value = entry.getValue();
                    boolean isDefault;
                    // A negative price is looked up as if it were the maximum, and its region is
                    // then labelled with the max-price key.
                    if (value < 0.0) {
                        isDefault = true;
                        value = maxPrice;
                    } else {
                        isDefault = false;
                    }

                    region = RegionIndex.lookupRegion(this.batchSize, this.sceneTag, this.priority, value, key);
                    // defaultRegion starts from the first entry and is replaced by the max-price
                    // key's region; a null lookup leaves it null, so the next entry can fill it.
                    if (defaultRegion == null || key.equals(tempMaxKey)) {
                        defaultRegion = region;
                    }

                    if (null == region) {
                        // A failed lookup marks the fallback queue's place as changed in the
                        // preloader holder.
                        AdPreloader3Holder.getInstance().markChanged(fallbackQueue.getPlaceId());
                    } else {
                        region.minBound = maxPrice;
                        region.maxBound = avgPrice;
                        region.tag = tempMaxKey;
                        if (isDefault) {
                            region.label = tempMaxKey;
                        }

                        String regionMsg = this.logPrefix + StringDecoder.decode("") + this.sceneTag
                                + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + value
                                + StringDecoder.decode("") + region.describe();
                        regionLogger.logRegion(region);
                    }
                } else {
                    // Without a fallback queue no lookups happen and every key maps to null.
                    region = null;
                }

                regionMap.put(key, region);
            }

            if (this.strategy == 0) {
                AdLoader current = this.head;

                while (current != null) {
                    RegionIndex.Region region = regionMap.get(current.getSource().getSourceType());
                    if (region == null) {
                        // A loader whose source type has no region gets one built from the scene
                        // tag, max, average and max key.
                        region = RegionIndex.Region.of(this.sceneTag, maxPrice, avgPrice, tempMaxKey);
                    }

                    current.setRegion(region, null);
                    current = current.getNext();
                }
            }
        } else {
            regionMap = null;
            defaultRegion = null;
            maxPrice = 0.0;
            avgPrice = 0.0;
        }

        this.priceMap = regionMap;
        // An empty price map, or lookups that all came back null, end up with a region built from
        // the computed values.
        if (defaultRegion == null) {
            defaultRegion = RegionIndex.Region.of(this.sceneTag, maxPrice, avgPrice, tempMaxKey);
        }

        if (this.getHandler() != null) {
            this.getHandler().updateRegion(this.slotId, defaultRegion);
        }

        AbstractAdQueue queue = fallbackQueue;

        // Every queue from fallbackQueue down its next chain shares the new map. The region is
        // written only to RegionQueue instances after fallbackQueue, because the step to next
        // comes before the type check.
        while (queue != null) {
            queue.priceMap = regionMap;
            queue = queue.next;
            if (queue instanceof RegionQueue) {
                ((RegionQueue) queue).region = defaultRegion;
            }
        }
    }

    public String getSlotId() {
        return this.slotId;
    }

    public XYAdHandler getHandler() {
        return this.adHandler;
    }

    /**
     * True only when the loader is identical to what pollHead(false) returns; a null poll result
     * gives false.
     */
    public boolean isHead(AdLoader event) {
        boolean isHead = false;
        AdLoader head = this.pollHead(false);
        if (head != null && head == event) {
            isHead = true;
        }

        return isHead;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setHead(AdLoader pollHead) {
        this.logBuffer.append(StringDecoder.decode(""));
        // the loader goes in front of the chain, which stays behind it
        if (this.head == null) {
            // An empty queue makes the new head its only node, so it is also the tail.
            this.tailLoader = pollHead;
        } else if (this.head != pollHead) {
            this.head.setPrev(pollHead);
            pollHead.setNext(this.head);
        }
        this.head = pollHead;
        // Queue ownership is recorded for a loader that had none; one owned elsewhere keeps its
        // old queue reference.
        if (pollHead.getQueue() == null) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.addLoader(pollHead);
            this.head = pollHead;
            pollHead.setQueue(this);
        }

    }

    /**
     * Keeps the loader with the highest ecpm; a null loader changes nothing.
     */
    public void updateBest(AdLoader loader) {
        if (loader == null) {
            return;
        }
        double price = loader.getEcpm();
        if (null == this.bestLoader) {
            this.bestLoader = loader;
        } else if (this.bestLoader.getEcpm() < price) {
            this.bestLoader = loader;
        }

        if (this.strategy == 1) {
            StringDecoder.decode("");
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode("")).append(this.getPlaceId()).append(StringDecoder.decode("")).append(this.bestLoader.getEcpm());
        }

    }

    /**
     * Compares two loaders by ecpm, then level, then weight; a null loader ranks lowest.
     */
    public int compareLoaders(AdLoader first, AdLoader second) {
        // With two non-null loaders this returns only 1 or -1, so a full tie on all three keys
        // gives -1. Only two nulls give 0.
        int result = -1;
        if (first != null && second != null) {
            if (first.getEcpm() == second.getEcpm()) {
                if (first.getPriority() == second.getPriority()) {
                    if (first.getWeight() > second.getWeight()) {
                        result = 1;
                    }
                    return result;
                }
                if (first.getPriority() > second.getPriority()) {
                    result = 1;
                }
                return result;
            }
            if (first.getEcpm() > second.getEcpm()) {
                result = 1;
            }
            return result;
        }
        if (first != null && second == null) {
            return 1;
        }
        if (first == null && second != null) {
            return -1;
        }
        return 0;
    }

    public boolean hasCacheFor() {
        // Both checks return false when the queue has no handler.
        return this.getHandler() != null && this.getHandler().hasCache(this.slotId);
    }

    public boolean hasUnusedBest() {
        return this.getHandler() != null && this.getHandler().getAdController() != null
                && !this.getHandler().getAdController().isUsed();
    }

    /**
     * Appends at the tail, or makes the loader the head of an empty queue. It relies on tailLoader
     * being set whenever head is, which insertLoader, setHead and remove keep up.
     */
    public void enqueueLoader(AdLoader loader) {
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getWeight()).append(StringDecoder.decode(""));
        if (null == this.head) {
            this.head = loader;
        } else {
            this.tailLoader.setNext(loader);
            loader.setPrev(this.tailLoader);
        }

        this.tailLoader = loader;
        loader.setQueue(this);
        // The index is found by walking from head, so appending costs time in line with the
        // queue's length.
        loader.setIndex(this.indexOf(loader));
    }

    /**
     * Returns the loader's position counting from 0 at head, or -1 on an empty queue. A loader not
     * in the chain gets the node count, e.g. 3 for a three-node queue.
     */
    public int indexOf(AdLoader event) {
        AdLoader first = this.head;
        if (first == null) {
            return -1;
        }
        int i = 0;
        while (first != null && first != event) {
            first = first.getNext();
            ++i;
        }

        return i;
    }

    /**
     * Unlinks the loader from the queue that owns it, passing the call to that queue when it is
     * not this one. With closeOnRemove the loader is destroyed when this queue owns it, whether or
     * not it was found in the chain.
     */
    public final void remove(AdLoader event, boolean closeOnRemove) {
        if (event == null) {
            return;
        }
        AbstractAdQueue owner = event.getQueue();

        if (owner == this) {
            AdLoader found = this.head;
            if (event != found) {
                // The empty loop body only advances found until it reaches the loader or runs off
                // the end.
                for (; found != null && found != event; found = found.getNext()) {
                }

                // Reaching this with found equal to head can only happen when both are null, so
                // nothing is unlinked.
                if (found == this.head) {
                    found = null;
                }
            }

            if (found != null) {
                if (found == this.head) {
                    // Removing the head only advances head to the next node.
                    this.head = found.getNext();
                } else if (found == this.tailLoader) {
                    this.tailLoader = found.getPrev();
                    if (found.getPrev() != null) {
                        found.getPrev().setNext(null);
                    }
                } else {
                    if (found.getPrev() != null) {
                        found.getPrev().setNext(found.getNext());
                    }

                    if (found.getNext() != null) {
                        found.getNext().setPrev(found.getPrev());
                    }
                }

                // The removed node's links are cleared so it can be inserted elsewhere.
                found.setPrev(null);
                found.setNext(null);
            }

            if (closeOnRemove) {
                event.destroy();
            }
        } else if (owner != null) {
            owner.remove(event, closeOnRemove);
        } else if (event.getPrev() != null || event.getNext() != null) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.logBuffer.append(StringDecoder.decode(""));
        }
    }

    public int size() {
        AdLoader head = this.head;

        int i;
        // Counts nodes by walking from head, so the cost grows with the chain's length.
        for (i = 0; head != null; ++i) {
            head = head.getNext();
        }

        return i;
    }

    public AbstractAdQueue getParent() {
        return this.next;
    }

    public int getStrategy() {
        return this.strategy;
    }

    /**
     * True only when every loader has finished and none succeeded, e.g. two finished failures give
     * true and one finished success gives false. An empty queue also gives true.
     */
    public boolean isAllLoaded() {
        for (AdLoader current = this.head; current != null; current = current.getNext()) {
            if (!current.loadFinished) {
                return false;
            }

            if (current.loadSuccess) {
                return false;
            }
        }

        return true;
    }

    public boolean isEmpty() {
        return this.head == null;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    @Nullable
    public AdController getBestAdInfo() {
        AdController adController = null;
        if (null != this.getHandler()) {
            adController = this.getHandler().getAdController();
        }

        return adController;
    }

    public void copyFrom(AbstractAdQueue source) {
        // Only a queue of exactly the same runtime class is accepted; a subclass or a superclass
        // throws IllegalArgumentException.
        if (source.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            this.next = source;
        }
    }

    public void removeLoader(AdLoader event, boolean closeOnRemove) {
        this.logBuffer.append(StringDecoder.decode("")).append(event.getAdId()).append(StringDecoder.decode("")).append(event.getWeight()).append(StringDecoder.decode(""));
        this.remove(event, closeOnRemove);
    }

    public void markShown(AdLoader loader) {
        this.getHandler().markShown(this.slotId);
    }

    /**
     * Hands startLoad to TaskExecutor, so the loader is begun and onLoaderAdded is called when the
     * executor runs it.
     */
    public void removeAsync(AdLoader event) {
        TaskExecutor.execute(() -> {
            this.startLoad(event);
        });
    }

    public void markChanged() {
        this.changed = true;
    }

    public boolean isChanged() {
        return this.changed;
    }

    /**
     * Writes the ad id of each loader from start up to and including end; if end is never reached,
     * it runs to the chain's end.
     */
    public void logChain(AdLoader start, AdLoader end) {
        AdLoader current = start;
        while (current != null) {
            this.logBuffer.append(current.getAdId());
            this.logBuffer.append(StringDecoder.decode(""));
            if (current == end) {
                current = null;
                continue;
            }
            current = current.getNext();
        }
    }

    public void tryActivate(@Nullable AdLoader loader) {
        // Activates only a loader keyed to this slot with status 0, and only while the handler's
        // pool is enabled.
        if (loader != null && this.getSlotId().equals(loader.getKey()) && loader.getStatus() == 0) {
            XYAdHandler handler = this.adHandler;
            if (handler != null && handler.isPoolEnabled()) {
                loader.activate();
            }
        }
    }

    /**
     * Checks whether the shown loader's ad is still cached under its source key. When the SDK is
     * ready and AdPreloader3 has a non-empty key suffix, that suffix replaces the loader's source
     * key first. On a hit the loader gets flag 8 and cached set to true; an empty key gives false
     * without a lookup.
     */
    public boolean tryReuse(AdLoader shownLoader) {
        String sourceKey = shownLoader.sourceKey;
        if (SdkConfig.isReady() && !TextUtils.isEmpty(AdPreloader3.sKeySuffix)) {
            shownLoader.sourceKey = AdPreloader3.sKeySuffix;
            sourceKey = AdPreloader3.sKeySuffix;
        }

        StringBuilder log;
        if (!TextUtils.isEmpty(sourceKey)) {
            StringDecoder.decode("");
            log = new StringBuilder();
            log.append(StringDecoder.decode("")).append(shownLoader.getSourceType()).append(StringDecoder.decode("")).append(shownLoader.getAdId()).append(StringDecoder.decode(""));
            boolean reloaded = AdPreloader3.isAdCached(shownLoader.getAdId(), sourceKey);
            if (reloaded) {
                StringBuilder textBuilder = new StringBuilder();
                textBuilder.append(StringDecoder.decode("")).append(shownLoader.getAdId()).append(StringDecoder.decode("")).append(sourceKey).append(StringDecoder.decode(""));
                shownLoader.addFlag(8);
                shownLoader.cached = true;
                return true;
            }

            StringDecoder.decode("");
            log = new StringBuilder();
            log.append(StringDecoder.decode("")).append(sourceKey).append(StringDecoder.decode(""));
        }

        return false;
    }

    /**
     * Only the head reference is dropped: the loader is destroyed only when isSuccess is true, and
     * tailLoader and the later nodes are left as they are.
     */
    public void clearHead(boolean isSuccess) {
        if (this.head == null) {
            return;
        }

        if (isSuccess) {
            this.head.destroy();
        }

        this.head = null;
    }

    public boolean isBusy() {
        return this.finished;
    }

    /**
     * Walks from head toward the given loader and returns false at the first earlier loader that
     * has not finished, or that succeeded and was not consumed. The walk also stops with true at
     * the chain's end or where the next loader's weight exceeds the given loader's. The first step
     * reads head without a null check.
     */
    public boolean canPreempt(AdLoader loader) {
        AdLoader current = this.head;

        while (current != loader) {
            if (!current.loadFinished) {
                return false;
            }

            if (current.loadSuccess && !current.consumed) {
                return false;
            }

            current = current.getNext();
            if (current == null || current.getWeight() > loader.getWeight()) {
                break;
            }
        }

        return true;
    }

    public boolean isHeadLoaded() {
        return this.headFlag;
    }

    public LoaderChain getCacheInfo() {
        return null;
    }

    public int getPriority() {
        return this.priority;
    }

    public void addObserver(Observer observer) {
        // Intentionally does nothing.
    }

    public AdLoader findLoaderById(String key, int type) {
        // Looks up the loader in the handler by key, this slot and type.
        return this.adHandler.findLoader(key, this.slotId, type);
    }

    /**
     * Marks the queue released, drops its listener and repeats the same along the next chain.
     */
    public void release() {
        this.released = true;
        this.listener = null;
        if (this.next != null) {
            this.next.release();
        }

    }

    // ---- members the dispatcher and the queues call ----

    /** The position's index in the waterfall (its PosItem), which the loaders note as their load state */
    public int loadState;

    /** The queue of the next lower priority, which loads when this one is done */
    public void setNext(AbstractAdQueue next) {
        this.next = next;
    }

    public void setPriority(int posIndex) {
        // Writes loadState, not the final priority field that getPriority returns.
        this.loadState = posIndex;
    }

    public int getLoadState() {
        return loadState;
    }

    /** The loaded loader the queue answers with becomes the handler's ad to show */
    public void checkAndShow(AdLoader loader) {
        // A null loader or a missing handler leaves the handler's current loader unchanged.
        if (loader != null && adHandler != null) {
            adHandler.currentLoader = loader;
        }
    }
}
