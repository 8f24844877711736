/*
 * Keeps a fallback ad pool topped up by loading ads one config item at a time until each position
 * type's count reaches its configured minimum. The config holds success and error pool items, and
 * it is flattened into a queue with success items first. updateConfig must set the config before
 * refreshPool does anything. loadConfig checks whether the locally cached high-eCPM config is
 * expired, fetches it if so, then calls refreshPool. refreshPool starts a walk only when no walk
 * and no delayed reload is pending. When a walk ends with some type still short, a reload is
 * scheduled after 30 seconds, up to maxRetry attempts.
 */
package unnamed;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.BottomAdPoolConfig;
import com.cyridor.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BottomAdPoolManager {
    public static final String TAG = StringDecoder.decode("");
    public static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    public BottomAdPoolConfig config;
    public boolean loading = false;
    /**
     * Counts consecutive delayed reloads; it resets to 0 when no collected type needs filling or
     * when the count reaches maxRetry.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Guards requestCounts only; the other mutable fields are read and written without it.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Filled from the success configs only, so updateRetryState never retries for types that
     * appear only in error configs.
     */
    public final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Upper bound on reload attempts per cycle; updateConfig only ever raises it.
     */
    public int maxRetry = 2;
    /**
     * In-flight ad requests per position type, keyed by the type's decimal string; incremented
     * before each load and decremented in both callbacks.
     */
    public final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * True while the item queue is being walked, which makes refreshPool refuse a second walk;
     * cleared once the queue empties.
     */
    public final AtomicBoolean configReady = new AtomicBoolean(false);

    public static BottomAdPoolManager getInstance() { return INSTANCE; }

    /**
     * Every path ends in refreshPool: an unexpired cached config refreshes at once, otherwise the
     * fetch runs first and refreshes on success and on failure alike.
     */
    public void loadConfig() {
        if (!shouldLoadConfig()) {
            refreshPool();
            return;
        }

        StringDecoder.decode("");
        AdPositionManager2.getInstance().fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onFail(String errorMsg) {
                refreshPool();
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                refreshPool();
            }

        });
    }

    /**
     * A null bean leaves all state unchanged. Otherwise maxRetry becomes at least each type's
     * minimum plus 2; for example, maxRetry 2 with minimums 3 and 1 gives max(2,5)=5, then
     * max(5,3)=5.
     */
    public void updateConfig(HighEcpmPositionConfigBean configBean) {
        if (configBean == null) return;

        this.config = new BottomAdPoolConfig(
                configBean.bottomAdPoolConfigs,
                configBean.errorBottomAdPoolConfigs
        );
        StringDecoder.decode("");

        collectPositionTypes(config);
        for (int type : positionTypes) {
            int threshold = getMinCacheCount(type);
            maxRetry = Math.max(maxRetry, threshold + 2);
        }
    }

    /**
     * Three guards run in order: no config, a walk already in progress, or a pending delayed
     * reload each return without work.
     */
    public void refreshPool() {
        if (config == null) {
            StringDecoder.decode("");
            return;
        }

        if (isConfigReady()) {
            StringDecoder.decode("");
            return;
        }

        if (isLoading()) {
            StringDecoder.decode("");
            return;
        }

        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = flattenConfig(config);
        if (!items.isEmpty()) {
            handleConfigItems(items);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Advances the queue one step and is re-entered from the ad callbacks and for skipped items.
     * An empty queue ends the walk and lets updateRetryState decide whether to try again later.
     */
    public final void handleConfigItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        if (items == null || items.isEmpty()) {
            configReady.set(false);
            StringDecoder.decode("");
            updateRetryState();
            return;
        }
        configReady.set(true);
        requestAdFromItems(items);
    }

    /**
     * Handles only the head item, and the callbacks share the items list and continue the walk
     * from it.
     */
    public final void requestAdFromItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int positionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        String message = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;

        String positionKey = String.valueOf(positionType);
        boolean shouldFill = needsFill(positionType);

        // Example: minimum 3, cached count 1 and 2 in flight gives needsFill true but isCapReached
        // true, so the item is skipped; with 1 in flight it loads.
        if (shouldFill && !isCapReached(positionKey, positionType)) {
            incrementRequestCount(positionKey);
            XYAdRequest request = new XYAdRequest(adPoolId);
            AdLoadCallback callback = new AdLoadCallback() {
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // Released before continuing so a later item of the same type sees the lower
                    // in-flight count.
                    decrementRequestCount(positionKey);
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
                    handleConfigItems(items);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    decrementRequestCount(positionKey);
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
                    // Success and failure continue identically; the item is already gone from the
                    // queue, so a failed load is not repeated within this walk.
                    handleConfigItems(items);
                }
            };

            new XYAdHandler(SdkConfig.getContext(), request, new AdContainer(), callback).loadAd(item);
            // The head is removed after loadAd returns, and the callback's later call to
            // handleConfigItems depends on this removal to reach the next item.
            items.remove(item);
            String requestMessage = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
        } else {
            String reason = StringDecoder.decode(!shouldFill ? "" : "");
            String skipMessage = StringDecoder.decode("") + reason + StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType;
            items.remove(item);
            handleConfigItems(items);
        }
    }

    /**
     * Compares the trace-log count against the minimum; a minimum of 0, returned for unconfigured
     * and error-only types, is met by any non-negative count.
     */
    public final boolean needsFill(int positionType) {
        int cacheCount = getRequestCount(positionType);
        int minCacheCount = getMinCacheCount(positionType);
        boolean result = cacheCount < minCacheCount;
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + cacheCount + StringDecoder.decode("") + minCacheCount + StringDecoder.decode("") + result;
        return result;
    }

    /**
     * A missing key counts as 0. Unlike needsFill, this reads requestCounts, which limits
     * concurrent requests per type to its minimum cache count.
     */
    public final boolean isCapReached(String key, int positionType) {
        lock.readLock().lock();
        try {
            Integer current = requestCounts.get(key);
            int currentCount = current != null ? current : 0;
            int minCacheCount = getMinCacheCount(positionType);
            return currentCount >= minCacheCount;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * An absent key starts at 1.
     */
    public final void incrementRequestCount(String key) {
        lock.writeLock().lock();
        try {
            Integer current = requestCounts.get(key);
            requestCounts.put(key, current != null ? current + 1 : 1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Clamps at 0. The key must already exist because the stored Integer is unboxed into an int;
     * callers only decrement keys they incremented first.
     */
    public final void decrementRequestCount(String key) {
        lock.writeLock().lock();
        try {
            int current = requestCounts.get(key);
            requestCounts.put(key, Math.max(0, current - 1));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Decides whether a slot type may use the bottom pool for the item's position type. A null
     * item, config or position list, or an empty list, allows it. The first entry with a matching
     * positionType decides: a non-empty id list allows the type only if it is not listed, and a
     * null or empty list allows it. No matching entry also allows it.
     */
    public boolean isAllowed(String type, PositionConfigBean item) {
        AdConfig config = AdCacheUtils.loadSourceCountList();

        if (item == null || config == null || config.bottomPoolPositions == null || config.bottomPoolPositions.size() == 0) {
            StringDecoder.decode("");
            return true;
        }

        // The debug text is built and discarded; the result never depends on it.
        if (SdkConfig.isDebug()) {
            StringBuilder s = new StringBuilder();
            s.append(StringDecoder.decode(""));
            for (AdConfig.AdPositionItem positionItem : config.bottomPoolPositions) {
                s.append(StringDecoder.decode("")).append(positionItem.positionType).append(StringDecoder.decode(""));
                if (positionItem.positionIds != null) {
                    for (String id : positionItem.positionIds) {
                        s.append(id).append(StringDecoder.decode(""));
                    }
                }
                s.append(StringDecoder.decode(""));
            }
            s.toString();
        }

        int positionType = item.getAdPositionType();
        for (AdConfig.AdPositionItem adPositionItem : config.bottomPoolPositions) {
            if (positionType == adPositionItem.positionType) {
                if (adPositionItem.positionIds != null && !adPositionItem.positionIds.isEmpty()) {
                    boolean result = !adPositionItem.positionIds.contains(type);
                    String message = StringDecoder.decode("") + type + StringDecoder.decode("") + positionType + StringDecoder.decode("") + result;
                    return result;
                } else {
                    String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return true;
                }
            }
        }

        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        return true;
    }

    /**
     * Any collected type still below its minimum triggers a retry; otherwise the counter resets so
     * the next shortage starts a fresh cycle.
     */
    public final void updateRetryState() {
        boolean needRetry = false;

        StringDecoder.decode("");
        for (int type : positionTypes) {
            if (needsFill(type)) {
                needRetry = true;
            }
        }

        if (needRetry) {
            scheduleRetry();
        } else {
            StringDecoder.decode("");
            retryCount.set(0);
        }
    }

    /**
     * With maxRetry 2, the first call counts 1 and schedules a reload in 30 seconds, and the
     * second counts 2, gives up and resets, so a cycle allows maxRetry minus 1 reloads.
     */
    public final void scheduleRetry() {
        int currentRetry = retryCount.incrementAndGet();
        if (currentRetry >= maxRetry) {
            String message = StringDecoder.decode("") + maxRetry + StringDecoder.decode("");
            retryCount.set(0);
            return;
        }
        scheduleLoad(30000L);
        String message = StringDecoder.decode("") + currentRetry + StringDecoder.decode("") + maxRetry;
    }

    /**
     * loading is set before scheduling so refreshPool refuses to start until onLoadTimeout clears
     * it.
     */
    public final void scheduleLoad(long delay) {
        loading = true;
        TaskExecutor.schedule(this::onLoadTimeout, delay);
        String message = StringDecoder.decode("") + (delay / 1000L) + StringDecoder.decode("");
    }

    /**
     * loading must be cleared before loadConfig, or refreshPool would stop at its loading guard.
     */
    private void onLoadTimeout() {
        loading = false;
        StringDecoder.decode("");
        loadConfig();
    }

    public final boolean isLoading() {
        return loading;
    }

    public final boolean isConfigReady() {
        return configReady.get();
    }

    /**
     * Clears the set before refilling it. A null success list leaves the set empty, so
     * updateRetryState then never retries.
     */
    public final void collectPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.poolConfigs;

        positionTypes.clear();
        if (successItems == null) return;

        for (PositionConfigBean item : successItems) {
            int type = item.getAdPositionType();
            positionTypes.add(type);
            String message = StringDecoder.decode("") + type;
        }
    }

    /**
     * Builds a new LinkedList, so requestAdFromItems removes items from this copy and not from the
     * config's own lists. The success-then-error order decides which items load first.
     */
    public final List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenConfig(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> allConfigs = new LinkedList<>();

        List<BottomAdPoolConfig.SuccessPositionConfigItem> successList = config.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            List<? extends BottomAdPoolConfig.BottomAdPoolConfigItem> cast = successList;
            allConfigs.addAll(cast);
        }

        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorList = config.errorPoolConfigs;
        if (errorList != null && !errorList.isEmpty()) {
            List<? extends BottomAdPoolConfig.BottomAdPoolConfigItem> cast = errorList;
            allConfigs.addAll(cast);
        }

        return allConfigs;
    }

    /**
     * Reads the count for this type from the pool's trace log, keyed by the decimal string as in
     * requestCounts.
     */
    public final int getRequestCount(int positionType) {
        return AdPoolManager.getTraceLog().getCount(String.valueOf(positionType), false);
    }

    /**
     * The first success item with a matching type supplies minCacheAdCount. A match in the error
     * list, or no match at all, yields 0, so such types are never filled.
     */
    public final int getMinCacheCount(int positionType) {
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    int count = item.minCacheAdCount;
                    String message = StringDecoder.decode("") +
                            positionType + StringDecoder.decode("") +
                            count;
                    return count;
                }
            }
        }

        // 兜底检查错误配置
        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem errorItem : config.errorPoolConfigs) {
                if (positionType == errorItem.getAdPositionType()) {
                    String message = StringDecoder.decode("") +
                            errorItem.getAdPoolId() + StringDecoder.decode("") +
                            errorItem.errorMsg + StringDecoder.decode("");
                    return 0;
                }
            }
        }

        // 默认返回0
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        return 0;
    }

    /**
     * Returns true when AdPositionManager2 reports the locally stored high-eCPM config as expired,
     * and then loadConfig fetches before refreshing.
     */
    public final boolean shouldLoadConfig() {
        HighEcpmPositionConfigBean localConfig = AdCacheUtils.loadHighEcpmConfig();
        return AdPositionManager2.getInstance().isExpired(localConfig);
    }
}
