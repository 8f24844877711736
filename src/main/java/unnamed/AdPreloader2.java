/*
 * Preloads ad positions and keeps each position from being requested twice while a load is in
 * flight. loadConfig fetches a preload config, and applyConfig starts up to queueSize chains of
 * loadPosition over its position list. Each chain goes on from its load callbacks until the list
 * runs out. cachedPositionIds, guarded by lock, marks in-flight position keys, and pendingList
 * holds entries whose load has begun. When a chain ends with nothing pending, preloadAll may call
 * startPreload, which hands queueSize to fetchAndLoad once; loadAd and dispatchHandler work on
 * single queues and handlers.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PreLoadBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader2 {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Keys of positions whose load is in flight, guarded by lock because HashSet is not
     * thread-safe. A key is added before its load starts and removed in that load's success or
     * failure callback, so isCached can reject a second request.
     */
    public final Set<String> cachedPositionIds = new HashSet<>();
    /**
     * Config entries whose handler has been created and asked to load. The callbacks remove
     * entries and call toString on it, and the copy-on-write list keeps those iterations
     * consistent while entries change.
     */
    public final List<PreLoadBean.AdConfigBean> pendingList = new CopyOnWriteArrayList<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by startPreload and never cleared in this class, so fetchAndLoad runs at most once per
     * instance.
     */
    public final AtomicBoolean preloading = new AtomicBoolean(false);
    /**
     * True while a preload config request is outstanding; loadConfig sets it and both of its
     * callbacks clear it.
     */
    public final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Lets start call refreshPool at most once.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Upper bound on how many position chains applyConfig starts at once, also passed to
     * fetchAndLoad; it stays 3 until a config overwrites it.
     */
    public int queueSize = 3;

    /**
     * The holder class is initialized on first use, so the instance is created lazily and
     * thread-safely by the JVM.
     */
    public static AdPreloader2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * These static forwarders take the instance as an explicit argument and are what the anonymous
     * callbacks below call to reach its fields and methods.
     */
    public static void triggerPreloadAll(AdPreloader2 preloader, boolean now) {
        preloader.preloadAll(now);
    }

    public static AtomicBoolean getRequesting(AdPreloader2 preloader) {
        return preloader.requesting;
    }

    public static void loadNext(AdPreloader2 preloader, List list, boolean now) {
        preloader.loadList(list, now);
    }

    public static void removeCached(AdPreloader2 preloader, String positionId) {
        preloader.removeCachedPosition(positionId);
    }

    public static List getPendingList(AdPreloader2 preloader) {
        return preloader.pendingList;
    }

    /**
     * 处理请求到的预加载配置。
     *
     * @param preloader 目标实例
     * @param bean      预加载配置
     * @param now       是否立即加载
     */
    public static void onConfigLoaded(AdPreloader2 preloader, PreLoadBean bean, boolean now) {
        preloader.applyConfig(bean, now);
    }

    /**
     * 立即重新请求预加载配置。
     */
    public void refresh() {
        // 加载预加载配置信息，并更新相关状态。
        loadConfig(true);
    }

    /**
     * 将广告位ID添加到缓存列表中。
     */
    public final void addCachedPosition(String positionId) {
        // The write lock excludes readers in isCached while the set changes; adding a key that is
        // already present changes nothing.
        lock.writeLock().lock();
        try {
            cachedPositionIds.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 从缓存列表中移除指定的广告位ID。
     */
    public final void removeCachedPosition(String positionId) {
        // Removing a key that is absent is a no-op, so a second callback for the same key does no
        // harm.
        lock.writeLock().lock();
        try {
            cachedPositionIds.remove(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 加载广告的方法，根据传入的acceptQueue和now参数来执行相应操作。
     *
     * @param acceptQueue 待加载的广告队列，可能为null
     * @param now         表示是否应立即加载广告
     */
    public void loadAd(AbstractAdQueue acceptQueue, boolean now) {
        // A null queue is ignored and nothing is marked as cached.
        if (acceptQueue == null) {
            StringDecoder.decode("");
            return;
        }
        // The config is looked up by placeId, but the in-flight key is adUnitId, so the two
        // lookups can use different ids.
        final String placeId = acceptQueue.getPlaceId();
        final String positionId = acceptQueue.adUnitId;
        // With now true, a found config gates the load: if isCacheEmptyAutoPush is false, or the
        // queue reports isValid false, the method returns. If no config is found, it goes on. With
        // now false, neither check runs.
        if (now) {
            String positionMessage = StringDecoder.decode("") + positionId;
            String queueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
            PositionConfigBean positionConfig = AdCacheUtils.getPositionConfig(placeId);
            if (positionConfig != null) {
                if (!positionConfig.isCacheEmptyAutoPush()) {
                    String skipMessage = StringDecoder.decode("") + positionId;
                    String skipQueueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
                    return;
                }
                String pushMessage = StringDecoder.decode("") + positionId;
                String pushQueueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
                final boolean isOutOfDate = !acceptQueue.isValid();
                if (isOutOfDate) {
                    String invalidMessage = StringDecoder.decode("") + positionId;
                    String invalidQueueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
                    return;
                }
            } else {
                String noConfigMessage = StringDecoder.decode("") + positionId;
                String noConfigQueueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
            }
        } else {
            String positionMessage = StringDecoder.decode("") + positionId;
            String queueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
        }
        // An id that is already in flight is skipped; otherwise it is marked first, so a
        // concurrent loadAd for the same id sees it as cached.
        if (isCached(positionId)) {
            String positionMessage = StringDecoder.decode("") + positionId;
            String queueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
        } else {
            addCachedPosition(positionId);
            String positionMessage = StringDecoder.decode("") + positionId;
            String queueMessage = acceptQueue.logPrefix + StringDecoder.decode("");
            final XYAdHandler xyAdHandler = acceptQueue.getHandler();
            // The listener is set on the handler returned by wrap, and load or loadPushCacheSafe
            // is called on that same object, not on the queue's original handler.
            final XYAdHandler xyAdHandler2 = XYAdHandler.wrap(xyAdHandler);
            xyAdHandler2.setAdListener(new AdLoadCallback() {

                /**
                 * 当广告加载失败时调用此方法。
                 *
                 * @param msg 广告加载失败的原因或描述信息
                 */
                @Override
                public void onAdFailed(String msg) {
                    // Both callbacks release positionId so the queue can be loaded again; until
                    // one of them runs, later loadAd calls for this id do nothing.
                    super.onAdFailed(msg);
                    removeCached(AdPreloader2.this, positionId);
                }

                /**
                 * 当广告位加载完成时调用此方法。
                 */
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeCached(AdPreloader2.this, positionId);
                }
            });
            if (xyAdHandler.hasCache()) {
                // now selects load; otherwise loadPushCacheSafe is used.
                if (now) {
                    xyAdHandler2.load();
                } else {
                    xyAdHandler2.loadPushCacheSafe();
                }
            } else if (now) {
                xyAdHandler2.load();
            } else {
                xyAdHandler2.loadPushCacheSafe();
            }
        }
    }

    /**
     * 分派处理，根据广告位配置决定是否为该处理器上报竞价结果。
     *
     * @param xyAdHandler 需要处理的广告处理器，可能为null。
     */
    public void dispatchHandler(XYAdHandler xyAdHandler) {
        // A null handler or a position without config reports nothing.
        if (xyAdHandler == null) {
            return;
        }
        String positionId = xyAdHandler.getPositionId();
        PositionConfigBean positionConfig = AdCacheUtils.getPositionConfig(positionId);
        if (positionConfig == null) {
            return;
        }
        // Only when isCacheNotEmptyAutoBidding is set does it look for a loader: time source
        // first, then clock source. The first non-null one wins, and if both are null nothing is
        // reported.
        if (positionConfig.isCacheNotEmptyAutoBidding()) {
            AdLoader adLoader = null;
            AdLoader adLoader1 = AdPoolManager.getTimeSource().queryLoader(positionConfig, null, false, false);
            if (adLoader1 != null) {
                StringDecoder.decode("");
                adLoader = adLoader1;
            } else {
                StringDecoder.decode("");
                AdLoader adLoader2 = AdPoolManager.getClockSource().queryLoader(positionConfig, null, false, false);
                if (adLoader2 != null) {
                    StringDecoder.decode("");
                    adLoader = adLoader2;
                } else {
                    StringDecoder.decode("");
                }
            }
            if (adLoader == null) {
                StringDecoder.decode("");
                return;
            }
            String positionMessage = StringDecoder.decode("") + positionId;
            String loaderMessage = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm();
            XYAdHandler xyAdHandler2 = XYAdHandler.wrap(xyAdHandler);
            // 创建需要上报的结果记录
            ConfigRecord configRecord = new ConfigRecord();
            configRecord.setCode(adLoader.getAdId());
            configRecord.setName(adLoader.getSource().getSourceType());
            configRecord.setScore(adLoader.getEcpm());
            configRecord.setTag(adLoader.getStatisticsAdBean().getTag());
            configRecord.setTimestamp(adLoader.getTimestamp());
            String scoreMessage = StringDecoder.decode("") + adLoader.getEcpm();
            xyAdHandler2.reportRecord(configRecord);
        } else {
            String skipMessage = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        }
    }

    /**
     * 加载指定的广告配置；已在加载中或已有缓存时跳过，继续加载列表中的下一个。
     *
     * @param advertisementList 广告列表信息，包含待处理的广告配置项。
     * @param c                 当前需要加载的广告配置。
     * @param now               是否立即加载
     */
    public final void loadPosition(List<PreLoadBean.AdConfigBean> advertisementList, PreLoadBean.AdConfigBean c, boolean now) {
        // A non-empty vAdPosId becomes the key: adPosId "A" with vAdPosId "" gives key "A", and
        // with vAdPosId "V" gives key "V". The request at construction still always uses adPosId.
        final String adPosId = c.adPosId;
        final String vAdPosId = c.vAdPosId;
        String realPosId = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        final String positionKey = realPosId;
        // A key the clock source already holds is dropped from the list and the chain moves on.
        // Each skip removes one entry before recursing, so the recursion depth is bounded by the
        // list size.
        if (AdPoolManager.getClockSource().hasEntry(realPosId)) {
            String skipMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            advertisementList.remove(c);
            loadList(advertisementList, now);
            return;
        }
        // A key already in flight is skipped the same way, so two chains over one list never load
        // the same key twice at once.
        if (isCached(positionKey)) {
            String cachedMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            advertisementList.remove(c);
            loadList(advertisementList, now);
        } else {
            // The key is marked before the handler is built, so a loadPosition reached through a
            // callback cannot start it again.
            addCachedPosition(positionKey);
            XYAdRequest xyAdRequest = new XYAdRequest(adPosId);
            AdContainer linearAdType = new AdContainer();
            // Each callback releases the key, drops c from pendingList, continues the chain with
            // the next list entry, then lets preloadAll check whether everything is done.
            XYAdHandler xyAdHandler = new XYAdHandler(SdkConfig.getContext(), xyAdRequest, linearAdType, new AdLoadCallback() {

                /**
                 * 当广告加载失败时调用此方法。
                 *
                 * @param msg 广告加载失败的原因或描述信息
                 */
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    removeCached(AdPreloader2.this, positionKey);
                    getPendingList(AdPreloader2.this).remove(c);
                    StringDecoder.decode("");
                    String failedMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                    StringDecoder.decode("");
                    String pendingMessage = StringDecoder.decode("") + getPendingList(AdPreloader2.this).size() + StringDecoder.decode("") + getPendingList(AdPreloader2.this).toString();
                    // When another loadable entry remains, loadNext puts it in pendingList before
                    // triggerPreloadAll looks. preloadAll then sees pending work and waits; only
                    // the callback that ends the last chain with pendingList empty reaches
                    // startPreload.
                    loadNext(AdPreloader2.this, advertisementList, now);
                    triggerPreloadAll(AdPreloader2.this, now);
                }

                /**
                 * 广告加载完成时的回调方法。
                 */
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeCached(AdPreloader2.this, positionKey);
                    getPendingList(AdPreloader2.this).remove(c);
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                    StringDecoder.decode("");
                    String pendingMessage = StringDecoder.decode("") + getPendingList(AdPreloader2.this).size() + StringDecoder.decode("") + getPendingList(AdPreloader2.this).toString();
                    loadNext(AdPreloader2.this, advertisementList, now);
                    triggerPreloadAll(AdPreloader2.this, now);
                }
            });
            // c moves from the list to pendingList before load is called, so a callback's
            // remove(c) finds the entry even if it fires during load.
            advertisementList.remove(c);
            pendingList.add(c);
            if (!TextUtils.isEmpty(vAdPosId)) {
                xyAdHandler.load();
            } else {
                xyAdHandler.load();
            }
            String loadMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            String pendingMessage = StringDecoder.decode("") + pendingList.size() + StringDecoder.decode("") + pendingList.toString();
        }
    }

    /**
     * 从广告列表中取出第一个广告配置并加载其对应的广告位。
     *
     * @param advertisementList 广告列表，不能为null。
     */
    public final void loadList(List<PreLoadBean.AdConfigBean> advertisementList, boolean now) {
        // Only the head entry is taken. loadPosition removes it, and an empty list ends the chain
        // silently.
        if (!advertisementList.isEmpty()) {
            PreLoadBean.AdConfigBean adConfig = advertisementList.get(0);
            loadPosition(advertisementList, adConfig, now);
        }
    }

    /**
     * 获取当前是否处于广告请求状态的标志。
     *
     * @return 返回一个布尔值，表示当前是否正在进行广告请求；若为true，则表示正处于请求过程中，否则为false。
     */
    public boolean isRequesting() {
        return requesting.get();
    }

    /**
     * 加载广告配置信息。
     *
     * @param now 配置加载完成后是否立即加载广告。
     */
    public void loadConfig(boolean now) {
        // The compare-and-set lets only one config request be outstanding. Callers that arrive
        // meanwhile are ignored, not queued, and their now value is discarded.
        if (requesting.compareAndSet(false, true)) {
            AdLogHelper.logEmptyEvent();
            AdPositionManager.getInstance(SdkConfig.getContext()).loadPreLoad(new BidCallback() {

                /**
                 * 当请求失败时调用此方法。
                 *
                 * @param msg 失败信息的描述
                 */
                @Override
                public void onFail(String msg) {
                    // Clearing the flag on failure lets a later loadConfig or refresh retry.
                    getRequesting(AdPreloader2.this).set(false);
                }

                /**
                 * 处理请求成功返回的结果。
                 *
                 * @param object 返回的预加载配置对象
                 */
                @Override
                public void onSuccess(Object object) {
                    // The flag is cleared before the config is applied. The cast assumes the
                    // callback delivers a PreLoadBean; any other type throws ClassCastException.
                    getRequesting(AdPreloader2.this).set(false);
                    handleBean((PreLoadBean) object);
                }

                /**
                 * 处理预加载请求广告位的结果。
                 *
                 * @param preLoadBean 含有待加载广告位信息的对象
                 */
                public void handleBean(PreLoadBean preLoadBean) {
                    onConfigLoaded(AdPreloader2.this, preLoadBean, now);
                }
            });
        } else {
            StringDecoder.decode("");
        }
    }

    // 按配置加载广告位
    public final void applyConfig(PreLoadBean bean, boolean now) {
        // If the SDK is not ready, the config is dropped and queueSize keeps its previous value.
        if (!SdkConfig.isReady()) {
            String notReadyMessage = StringDecoder.decode("") + AdPreloader2.class.getCanonicalName() + StringDecoder.decode("");
            return;
        }
        // queueSize is overwritten even when the list is empty, and this value later goes to
        // fetchAndLoad.
        queueSize = bean.adLoadQueueSize;
        String queueSizeMessage = StringDecoder.decode("") + queueSize;
        List<PreLoadBean.AdConfigBean> positionList = bean.positionList;
        String positionListMessage = StringDecoder.decode("") + (positionList != null ? positionList.toString() : "");
        if (positionList != null && !positionList.isEmpty()) {
            // With 5 positions and queueSize 3, i is 3. Every iteration passes index 0 because
            // loadPosition removes its entry. Skipped entries are consumed by recursion inside one
            // iteration, so the list can empty early, which the check at the loop head catches.
            int i = positionList.size() < queueSize ? positionList.size() : queueSize;
            for (int j = 0; j < i; j++) {
                if (positionList.isEmpty()) {
                    return;
                }
                loadPosition(positionList, positionList.get(0), now);
            }
        } else {
            StringDecoder.decode("");
            // A config with no positions goes straight to preloadAll.
            preloadAll(now);
        }
    }

    public final void preloadAll(boolean now) {
        // startPreload runs only when now is true and nothing is pending; in every other case the
        // call has no effect.
        if (now && pendingList.isEmpty()) {
            startPreload();
        } else if (!now) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 启动预加载，如果之前没有开始，则执行预加载操作。
     */
    public void start() {
        // refreshPool runs at most once; later calls do nothing.
        if (started.compareAndSet(false, true)) {
            StringDecoder.decode("");
            BottomAdPoolManager.getInstance().refreshPool();
        }
    }

    // 开始预加载
    public final void startPreload() {
        // fetchAndLoad receives the queueSize current at the first successful call; preloading is
        // never reset here.
        if (preloading.compareAndSet(false, true)) {
            StringDecoder.decode("");
            AdPositionManager2.getInstance().fetchAndLoad(queueSize);
        }
    }

    /**
     * 检查指定的广告位是否已被缓存。
     *
     * @param positionId 广告位ID
     * @return 如果广告位已被缓存，则返回true；否则，返回false。
     */
    public final boolean isCached(String positionId) {
        // The read lock lets lookups run concurrently while blocking during add or remove.
        try {
            lock.readLock().lock();
            return cachedPositionIds.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 是否已开始预加载。
     */
    public boolean isPreloading() {
        return preloading.get();
    }

    /**
     * 立即预加载广告。
     *
     * @param acceptQueue 广告队列对象，可能为null。
     */
    public void preload(AbstractAdQueue acceptQueue) {
        // Always passes now=true, so the position config checks in loadAd apply and load, not
        // loadPushCacheSafe, is used.
        loadAd(acceptQueue, true);
    }

    /**
     * 持有 AdPreloader2 单例。
     */
    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized.
         */
        public static final AdPreloader2 INSTANCE = new AdPreloader2();

        /**
         * 返回单例实例。
         *
         * @return AdPreloader2 单例
         */
        public static AdPreloader2 getInstance() {
            return INSTANCE;
        }
    }
}
