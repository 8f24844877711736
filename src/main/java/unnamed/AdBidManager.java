/*
 * Holds the process-wide ad configuration behind one singleton. applyConfig takes the ad
 * configuration and sets the white list, the random show threshold, the blocked IDs, the price
 * ratios, the per-position items and the retry count. Two product-to-position ID maps are filled
 * from a cached map, a bundled asset or a remote fetch. refresh and refreshFromCache feed
 * applyConfig, while startInit, guarded by the initialized flag, requests a separate report whose
 * callbacks reset that flag and set requestedAt. shouldShow and refreshIfStale start these loads
 * again after twelve hours, and only the ID maps are accessed under the read-write lock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.cyridor.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdBidManager {

    /**
     * Taken for reading by resolvePosId and containsLocal, and for writing by
     * loadProdIdsFromAssets and the remote mapping callback.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from the remote fetch; once it has any entry it replaces
     * localPosIds in every lookup.
     */
    public final Map<String, String> remotePosIds = new HashMap<>();
    /**
     * Product ID to position ID pairs from the cached map or the bundled asset; cleared when the
     * remote callback stores entries.
     */
    public final Map<String, String> localPosIds = new HashMap<>();
    /**
     * Filled from settings.positionIds and checked by containsBlocked; null until a config with
     * settings is applied.
     */
    public List<String> blockedIds;

    /**
     * Copied from settings.deprecatedFlag and returned by hasSourceId when the cached settings
     * carry no id list.
     */
    @Deprecated
    public boolean deprecatedFlag;
    /**
     * IDs that shouldShow accepts without a random draw; set to an empty list when a null config
     * is applied.
     */
    public List<String> whiteList;
    /**
     * Keyed by posId and only added to by applyConfig, so a later config overwrites entries with
     * the same posId and leaves the others.
     */
    public final Map<Integer, AdConfig.PosItem> itemCache = new HashMap<>();
    /**
     * Parsed from config.ratioText; getRatio stores 1 when it is null.
     */
    public BigDecimal ratio;
    public BigDecimal floorRatio;
    /**
     * Elapsed realtime of the last successful apply; -1 means never, and a failed refresh sets 0
     * so shouldShow tries again once uptime passes twelve hours.
     */
    public long loadedAt = -1;
    /**
     * -1 makes refreshIfStale skip, 0 makes it call startInit at once, and a positive value is the
     * elapsed realtime that starts its twelve-hour wait.
     */
    public long requestedAt = -1;
    /**
     * Upper bound for the draw in shouldShow; the default 100 is above every possible draw, so all
     * IDs pass.
     */
    public int randomThreshold = 100;
    public int retryCount = 3;

    public String configVersion;

    // 强制标志
    public boolean dirty;

    // 标记是否有待执行的刷新
    public boolean pendingRefresh = false;

    /**
     * Set true when a remote config arrives; isLoading reports it.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * True while refresh or refreshFromCache is deciding or waiting for its result.
     */
    public final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Lets only one report request run; both report callbacks set it back to false.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Integer bidType;
    /**
     * Static, so recorded keys are shared by every caller; this class never removes them, which
     * limits each key to one start.
     */
    public static final Set<String> pendingKeys = new HashSet<>();

    /**
     * Error callback of startInit: clearing initialized lets the next startInit run, and
     * requestedAt 0 makes the next refreshIfStale call startInit.
     */
    private void onConfigError(VolleyError error) {
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + error.getMessage();
        // 重置初始化状态，允许下次重试
        initialized.set(false);
        // 清零时间戳，下次检查时重新查询
        requestedAt = 0;
    }

    /**
     * Success callback of startInit: stores the report through MmkvRecordCache and stamps
     * requestedAt, so refreshIfStale waits twelve hours before asking again.
     */
    private void onReportLoaded(Report data) {
        if (SdkConfig.isDebug()) {
            StringDecoder.decode("");
            String s = StringDecoder.decode("") + JSON.toJSONString(data);
        }
        this.initialized.set(false);
        MmkvRecordCache.putInstance(data);
        requestedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Private, so FlagCache.instance is the only instance.
     */
    private AdBidManager() {
    }

    public static AdBidManager getInstance() {
        return AdBidManager.FlagCache.getInstance();
    }

    /**
     * 判断设置开关
     *
     * @return 开
     */
    public static boolean isSettingsEnabled() {
        // Reads the cached config on each call; a missing config or missing settings counts as
        // disabled.
        AdConfig report = AdCacheUtils.loadSourceCountList();

        if (report == null || report.settings == null) {
            return false;
        }
        return report.settings.enabled;
    }

    /**
     * 获取阈值
     *
     * @return 阈值
     */
    public static Double getSettingsLimit() {
        // Returns null, not zero, when nothing is cached, so callers must handle the absent case.
        AdConfig report = AdCacheUtils.loadSourceCountList();

        if (report == null || report.settings == null) {
            return null;
        }
        return report.settings.limit;
    }

    /**
     * 从本地缓存加载配置并刷新
     */
    public void refreshFromCache() {
        refreshing.set(true);
        SourceCountWrapper cached = AdCacheUtils.loadPendingCounters();
        // Falls back to a remote refresh when the cached copy is missing, is at least 30 minutes
        // old by wall clock (30 * 60 * 1000 = 1,800,000 ms), has no config, or the SDK is not
        // ready.
        if (cached == null ||
                System.currentTimeMillis() - cached.savedAt >= 30 * 60 * 1000L
                || cached.config == null || !SdkConfig.isReady()) {
            refreshing.set(false);
            refresh();
            return;
        }
        refreshing.set(false);
        // A fresh cached config is applied just like a network one, and loadedAt then starts the
        // twelve-hour window that shouldShow checks.
        applyConfig(cached.config);
        loadedAt = SystemClock.elapsedRealtime();

        String msg = StringDecoder.decode("");
    }

    /**
     * 判断是否正在加载
     */
    public boolean isLoading() {
        return loading.get();
    }

    /**
     * 是否显示
     *
     * @return 是否显示
     */
    public boolean shouldShow(String id) {

        // 12 * 3600 * 1000 = 43,200,000 still fits in an int. A refresh is started once the last
        // apply is older than that, but the decision below still uses the current state.
        if (loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt > 12 * 3600 * 1000) {
            refresh();
        }

        // Also asks for the report again when requestedAt is 0 or more than twelve hours old.
        refreshIfStale();

        if (whiteList != null && whiteList.contains(id)) {
            String tag = EventReporter3.TAG;
            String msg = id + StringDecoder.decode("");
            return true;
        }

        // nextInt(99) yields 0 to 98. A threshold of 100 therefore always shows, a threshold of 50
        // shows for draws 0 to 49 (50 of 99 values), and 0 never shows.
        int randomNumber = new Random().nextInt(99);
        System.out.println(randomNumber);
        String tag = EventReporter3.TAG;
        String msg = id + StringDecoder.decode("") + randomThreshold;
        if (randomNumber < randomThreshold) {
            String tag1 = EventReporter3.TAG;
            String msg1 = id + StringDecoder.decode("");
            return true;
        }
        String tag1 = EventReporter3.TAG;
        String msg1 = id + StringDecoder.decode("");
        return false;
    }

    /**
     * 判断是否强制
     *
     * @return 是否强制
     */
    public boolean isForced() {
        // The dirty flag set by markDirty takes precedence over the cached settings.forced.
        if (dirty) {
            String tag = EventReporter3.TAG;
            StringDecoder.decode("");
            return true;
        }
        AdConfig report = AdCacheUtils.loadSourceCountList();
        if (report == null

                || report.settings == null) {
            return false;
        }
        return report.settings.forced;
    }

    /**
     * 从远端刷新广告配置
     */
    public void refresh() {
        // refreshing stays true until a callback runs. onFail clears it and applies the cached
        // config; when that is null, only the white list and threshold are reset.
        refreshing.set(true);
        AdConfigFetcher.getInstance(SdkConfig.getContext()).request(new BidCallback<AdConfig>() {
            @Override
            public void onFail(String message) {
                refreshing.set(false);
                // 请求失败时使用缓存配置
                AdConfig config = AdCacheUtils.loadSourceCountList();
                applyConfig(config);
                // Set to 0 rather than now, so shouldShow retries once elapsed realtime passes
                // twelve hours.
                loadedAt = 0L;

            }

            @Override
            public void onSuccess(AdConfig data) {
                handleConfig(data);
            }

            public void handleConfig(AdConfig data) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // State is applied before the config is saved, and loadedAt is stamped after both;
                // settings, when present, go to ConfigReporter.
                loading.set(true);
                refreshing.set(false);
                applyConfig(data);
                AdCacheUtils.saveSourceCountList(data);
                loadedAt = SystemClock.elapsedRealtime();
                final AdConfig.AdSettings settings = data.settings;
                if (settings != null) {
                    ConfigReporter.reportConfig(settings.key, settings.value, settings.count, settings.label);
                }
            }

        });
    }

    /**
     * 加载广告ID配置
     */
    private void loadProdIdsFromAssets() {

        // A parse failure leaves posIdBeans null, and then nothing is stored.
        String jsonFromAssets =
                ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (jsonFromAssets != null) {
            List<AdProdID2PosAdIDBean> posIdBeans = null;
            try {
                posIdBeans =
                        JSON.parseArray(jsonFromAssets, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (posIdBeans != null) {
                try {
                    lock.writeLock().lock();
                    // When product IDs repeat, the last pair wins in localPosIds.
                    for (int i = 0; i < posIdBeans.size(); i++) {
                        AdProdID2PosAdIDBean bean = posIdBeans.get(i);
                        localPosIds.put(bean.productID, bean.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * 初始化广告配置
     */
    public void startInit() {
        // compareAndSet lets only one caller send the request until a callback resets the flag.
        if (initialized.compareAndSet(false, true)) {
            String msg = StringDecoder.decode("");
            String msg1 = StringDecoder.decode("");
            AdSchedulerHolder.getScheduler().request(this::onReportLoaded, this::onConfigError);

        }
    }

    /**
     * 添加待处理键值
     *
     * @param key 键值
     */
    public synchronized void addPendingKey(String key) {
        // Returns early for the decoded constant, for keys already recorded, while a request is
        // running, and without network; offline keys are not recorded, so a later call can try
        // them again.
        if (StringDecoder.decode("").equals(key)) {
            return;
        }
        if (pendingKeys.contains(key)) {
            return;
        }
        if (initialized.get()) {
            return;
        }
        if (!DeviceInfoHelper.isNetworkConnected(SdkConfig.getContext())) {
            String msg = StringDecoder.decode("");
            String msg1 = StringDecoder.decode("");
            String s = msg1 + key + StringDecoder.decode("");
            return;
        }
        String msg = StringDecoder.decode("");
        String msg1 = StringDecoder.decode("");
        String s = msg1 + key + StringDecoder.decode("");
        // The key is recorded before startInit, so it never causes a second start, even when the
        // request fails.
        pendingKeys.add(key);
        startInit();
    }

    /**
     * 是否包含
     *
     * @param sourceId id
     * @return 包含该返回 true
     */
    public boolean containsBlocked(String sourceId) {
        // A null or empty ID and an absent or empty block list both give false; the string built
        // below is not returned.
        if (TextUtils.isEmpty(sourceId)) {
            return false;
        }
        if (blockedIds != null && blockedIds.size() > 0) {
            boolean contains = blockedIds.contains(sourceId);
            String msg = StringDecoder.decode("");
            String msg1 = StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(msg1).append(sourceId).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode((contains) ? "" : "")).append(StringDecoder.decode(""));
            String msg2 = sb.toString();

            return contains;
        }
        return false;
    }

    /**
     * 获取重试次数
     *
     * @return 次数
     */
    public int getRetryCount() {
        // Values below 1 fall back to 3, so callers always get at least one attempt.
        if (retryCount < 1) {
            return 3;
        }
        return retryCount;
    }

    /**
     * 获取配置版本
     *
     * @return 版本
     */
    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * 获取比例
     *
     * @return 比例
     */
    public BigDecimal getRatio() {
        // Stores and returns 1 when no ratio has been parsed yet.
        if (ratio == null) {
            ratio = BigDecimal.valueOf(1);
        }
        return ratio;
    }

    /**
     * 获取底价比例
     *
     * @return 比例
     */
    public BigDecimal getFloorRatio() {
        if (floorRatio == null) {
            floorRatio = BigDecimal.valueOf(1);
        }
        return floorRatio;
    }

    /**
     * 执行待处理的刷新
     */
    public void postPendingRefresh() {
        // The flag is cleared first, so one pendingRefresh set by init runs loadPositionConfigs
        // once on the task executor.
        if (pendingRefresh) {
            pendingRefresh = false;
            TaskExecutor.execute(this::loadPositionConfigs);
        }
    }

    /**
     * 判断是否包含
     *
     * @param sourceId sourceId
     * @return 是否包含
     */
    public boolean containsLocal(String sourceId) {
        try {
            lock.readLock().lock();
            Map<String, String> localMap = localPosIds;
            // Same choice as resolvePosId: the remote map replaces the local one as soon as it has
            // any entry.
            if (remotePosIds != null && !remotePosIds.isEmpty()) {
                localMap = remotePosIds;
            }
            if (localMap == null) {
                return false;
            }
            return localMap.containsKey(sourceId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 启动刷新
     */
    public void tryStartupRefresh() {
        // 查询缓存时间戳，时间小于2小时内，不更新
        if (AdCacheUtils.hasCachedValue()
                && SdkConfig.isReady()
        ) {
            // The checks below run only when a cached config key exists and the SDK is ready;
            // otherwise startInit runs directly.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // 满足设备条件且处于0点到0点10分之间时不更新
            if (DeviceInfoHelper.isManufacturerMatchFirst()
                    && hour == 0 && minute >= 0 && minute <= 10) {
                String msg = StringDecoder.decode("");
                // Stamping requestedAt starts the twelve-hour wait that refreshIfStale uses; with
                // -1 it would never fire.
                requestedAt = SystemClock.elapsedRealtime();
                return;
            }

            long timestamp = MmkvFactory.getMmkv(StringDecoder.decode(""))
                    .decodeLong(StringDecoder.decode(""));
            // Skips only when the stored wall-clock time is positive and under 2 * 60 * 60 * 1000
            // = 7,200,000 ms old, so a value saved 90 minutes ago skips the request.
            if (timestamp > 0 && System.currentTimeMillis() - timestamp < 2 * 60 * 60 * 1000) {
                String msg = StringDecoder.decode("");
                requestedAt = SystemClock.elapsedRealtime();
                return;
            }
        }
        startInit();
    }

    /**
     * 获取tag
     *
     * @return tag
     */
    public String getSettingsTag() {
        // Empty when nothing is cached, though report.tag itself may be null.
        String tag = "";
        AdConfig report = AdCacheUtils.loadSourceCountList();
        if (report != null) {
            tag = report.tag;
        }
        return tag;
    }

    public boolean isRefreshing() {
        return refreshing.get();
    }

    /**
     * 加载ID映射表
     */
    public final void loadLocalIds() {
        // 优先使用缓存
        Map<String, String> cached = AdCacheUtils.loadPlatformIdMap();
        // A non-empty cached map is copied in at once. Otherwise the asset parse runs on the task
        // executor, so localPosIds may still be empty when this returns.
        if (cached != null && !cached.isEmpty()) {
            localPosIds.putAll(cached);
            return;
        }
        TaskExecutor.execute(this::loadProdIdsFromAssets);
    }

    /**
     * 将配置应用到管理器内部状态.
     */
    public final void applyConfig(AdConfig config) {
        // A null config resets only the white list and threshold; blocked IDs, ratios and items
        // keep their values, and the event is still posted with null.
        if (config == null) {
            whiteList = new ArrayList<>();
            randomThreshold = 100;
        } else {
            whiteList = config.positionIds;
            randomThreshold = config.threshold != null ? config.threshold : 100;

            final AdConfig.AdSettings settings = config.settings;
            if (settings != null) {
                this.blockedIds = settings.positionIds;
                deprecatedFlag = settings.deprecatedFlag;
            }

            // Both ratios share one try. A bad floorRatioText keeps the new ratio but the old
            // floor ratio, and a bad ratioText keeps both old values.
            try {
                this.ratio = new BigDecimal(config.ratioText);
                this.floorRatio = new BigDecimal(config.floorRatioText);
            } catch (Exception e) {
                // 忽略
            }
            String configKey = config.configKey;
            configVersion = config.configVersion;
            // Only a non-empty configKey saves the key, reloads the provider and AdSourceManager,
            // and reads bidType; exceptions there are ignored.
            if (!TextUtils.isEmpty(configKey)) {
                // 先刷新整个配置
                AdCacheUtils.saveCachedValue(configKey);
                AdConfigProvider.refresh();
                // 通知Manager刷新其配置
                try {
                    AdSourceManager manager = AdSourceManager.requireInstance();
                    manager.loadFromConfig();
                    loadBidType();
                } catch (Exception e) {
                    // 忽略
                }
            }

            // Items are merged into itemCache by posId, so entries absent from this config remain.
            List<AdConfig.PosItem> positionMapList = config.items;
            if (positionMapList != null && !positionMapList.isEmpty()) {
                for (AdConfig.PosItem viewMap : config.items) {
                    itemCache.put(viewMap.posId, viewMap);
                }
            }

            // 用配置初始化缓存管理器
            AdLoaderCache.initFromConfig(config);
            // Taken as given; getRetryCount handles values below 1.
            retryCount = config.retryCount;
        }

        // post一个事件，通知更新
        EventBus.getDefault().post(new ConfigUpdatedEvent(config));
    }

    public final void loadBidType() {
        // bidType changes only when the provider returns a config for the decoded key; otherwise
        // the previous value stays.
        final AdSourceIDConfig configBean = AdConfigProvider.getInstance().getConfig(StringDecoder.decode(""));
        if (configBean != null) {
            bidType = configBean.bidType;
        }

    }

    /**
     * 解析广告位ID.
     */
    public String resolvePosId(String adUnitName) {
        try {
            lock.readLock().lock();

            // 远端映射非空时优先使用远端
            Map<String, String> localMap = localPosIds;
            // When no map has the name, or the mapped value is empty, the input is returned
            // unchanged, so an unmapped "x" returns "x".
            if (remotePosIds != null && !remotePosIds.isEmpty()) {
                localMap = remotePosIds;
            }
            if (localMap != null && localMap.containsKey(adUnitName)) {
                String str = localMap.get(adUnitName);
                if (!TextUtils.isEmpty(str)) {
                    return str;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return adUnitName;
    }

    public boolean isDeprecated() {
        return deprecatedFlag;
    }

    public boolean hasSourceId(String sourceId) {
        AdConfig report = AdCacheUtils.loadSourceCountList();
        List<String> found = null;

        if (report != null && report.settings != null) {
            found = report.settings.ids;
        }

        // Without a cached id list the result is deprecatedFlag from the last applied config;
        // otherwise matching ignores case.
        if (found == null) {
            return deprecatedFlag;
        }

        for (String ad : found) {

            if (ad.equalsIgnoreCase(sourceId)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSourceFlag() {
        AdConfig report = AdCacheUtils.loadSourceCountList();
        // False unless a cached config with settings sets hasSource.
        return report != null && report.settings != null
                && report.settings.hasSource;
    }

    /** 本机的 IP，竞价请求与配置项带上它 */
    public String getIp() {
        // Passing true asks NetworkUtils for an IPv4 address.
        return NetworkUtils.getIPAddress(true);
    }

    public void markDirty() {
        dirty = true;
    }

    public final void refreshIfStale() {

        // && binds tighter than ||, so this fires when requestedAt is 0, or when it is positive
        // and more than twelve hours old; -1 never fires.
        if (requestedAt == 0 || requestedAt > 0
                && SystemClock.elapsedRealtime() - requestedAt > 12 * 3600 * 1000) {
            String msg = StringDecoder.decode("");
            String msg1 = StringDecoder.decode("");
            startInit();
        }
    }

    public String getLabel() {
        AdConfig report = AdCacheUtils.loadSourceCountList();
        String label = "";
        if (report != null) {
            label = report.label;
        }
        return label;
    }

    public AdConfig.PosItem getItem(int id) {
        // Unknown IDs get PosItem.getDefault() instead of null.
        if (itemCache.containsKey(id)) {
            return itemCache.get(id);
        }
        return AdConfig.PosItem.getDefault();
    }

    /**
     * The provider is initialized before the local IDs load. When the SDK ad config is loaded,
     * position mappings are either deferred to postPendingRefresh (background not allowed, or
     * expired) or scheduled 3000 ms later; otherwise neither happens.
     */
    public void init() {
        AdConfigProvider.init();

        loadLocalIds();

        if (SdkConfig.getAdConfig().isLoaded()) {
            if (!SdkConfig.getAdConfig().isBackgroundAllowed() || SdkConfig.getAdConfig().isExpired()) {
                pendingRefresh = true;
            } else {
                // 延迟3秒加载位置配置
                AdBidManager manager2 = this;
                TaskExecutor.schedule(() -> manager2.loadPositionConfigs(), 3000);
            }
        }
    }

    public final void loadPositionConfigs() {

        // Records the start uptime; offset gets the end time, and batchSize is -1 on failure and 0
        // on success before logDuration.
        final AdPositionConfig configLoadLog = new AdPositionConfig();
        configLoadLog.setCreatedAt(SystemClock.uptimeMillis());
        AdPositionManager.getInstance(SdkConfig.getContext())
                .fetchProdIdMappings(new BidCallback<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onFail(String message) {
                        configLoadLog.setBatchSize(-1);
                        configLoadLog.setOffset(SystemClock.uptimeMillis());
                        EventReporter3.logDuration(configLoadLog);
                    }

                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> data) {
                        handleList(data);
                    }

                    public void handleList(List<AdProdID2PosAdIDBean> list) {
                        // An empty remote list is not logged and leaves both maps untouched.
                        if (list.isEmpty()) {
                            return;
                        }
                        configLoadLog.setOffset(SystemClock.uptimeMillis());
                        configLoadLog.setBatchSize(0);
                        EventReporter3.logDuration(configLoadLog);
                        try {
                            lock.writeLock().lock();
                            for (int i = 0; i < list.size(); i++) {
                                AdProdID2PosAdIDBean idBean = list.get(i);
                                remotePosIds.put(idBean.productID, idBean.positionId);
                            }
                            // remotePosIds is added to without being cleared, so earlier remote
                            // pairs persist; the local map is cleared and the merged map is saved
                            // through savePlatformIdMap.
                            if (!remotePosIds.isEmpty()) {
                                localPosIds.clear();
                                // 缓存这个map
                                AdCacheUtils.savePlatformIdMap(remotePosIds);
                            }
                        } finally {
                            lock.writeLock().unlock();
                        }

                    }
                });
    }

    public static class FlagCache {
        /**
         * Created when FlagCache is first initialized, which the first getInstance call causes;
         * Java class initialization builds it once per class loader.
         */
        public static final AdBidManager instance = new AdBidManager();

        public static AdBidManager getInstance() {
            return instance;
        }
    }
}
