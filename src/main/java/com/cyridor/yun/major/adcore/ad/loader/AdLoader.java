/*
 * Base class for one network's ad loader, which tracks a single load through flags. beginLoad
 * resets them and calls the subclass's loadAd, which answers through onLoadSuccess or
 * onLoadFailed; those hand the result to the loader's queue when it has one, and to adListener
 * otherwise. isReady gates show, which marks the loader consumed so the same ad is not shown
 * twice, and a loaded ad goes stale after expireMinutes. Price comes from the config's third-party
 * eCPM unless a subclass sets it, and getEcpm, getWeight and getPrice all read it. Pools, queues
 * and bid groups keep their own state in the public fields and flags.
 */
package com.cyridor.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import unnamed.AbstractAdQueue;
import unnamed.AdConfigSnapshot;
import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderManager4;
import unnamed.AdSlot2;
import unnamed.RegionIndex;
import unnamed.StatisticsAdBean;

/**
 * 一个广告源的加载器：加载一条广告、告知加载状态与是否可展示、展示它。
 * 各广告平台的加载器继承它，在 loadAd 里向平台请求广告，在 show 里展示；
 * 加载器在广告位的队列里前后相连（prev/next），队列按价格挑出要展示的一个。
 */
public abstract class AdLoader {

    /** 加载好的广告默认的有效时长（分钟） */
    public static final int DEFAULT_EXPIRE_MINUTES = 30;

    /**
     * Replaced by prepare when a pooled loader is taken for a new request; getUserId returns null
     * while it is null.
     */
    public Context context;
    /** 广告平台 */
    public AdSlot2 adSlot;
    /** 广告位配置里的这个广告源 */
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public AdListener adListener;
    public AdContainer adContainer;
    /**
     * Serves as the loader's key (getKey) and, after initialize, as its requestId.
     */
    public String cacheKey;
    public String logPrefix = "";

    /**
     * Optional: without it, log drops messages, and getSessionId, getAdRequest and applyConfig
     * fall back to null.
     */
    public XYAdHandler handler;
    /**
     * The position that requested the loader, set by bindHandler or setPosition and returned by
     * getRequestPositionId; it is separate from the config's position id.
     */
    public String position;
    public XYAdRequest request;
    public String requestId;
    public long timestamp;
    public int loaderType;

    public AdLoader prev;
    public AdLoader next;
    public int index;

    public boolean loadStarted;
    /**
     * True from beginLoad until a result, finishLoad or destroy arrives. While it is true,
     * beginLoad does nothing, so a loader has at most one request in flight.
     */
    public boolean requesting;
    /**
     * Together with loadSuccess this gives the load's state: both true means loaded, finished
     * without success means failed, and neither means idle or in flight.
     */
    public boolean loadFinished;
    public boolean loadSuccess;
    /**
     * Set by show or markShown. A consumed loader is never ready, but beginLoad is allowed to load
     * it again.
     */
    public boolean consumed;
    public boolean cached;
    public boolean destroyed;
    public String errorMessage;
    /**
     * Counts failed loads, including those where loadAd threw; nothing in this class resets it.
     */
    public int retryCount;

    /** 平台给出的价格（eCPM），没有时用配置里的第三方价格 */
    public double price;
    /**
     * Kept apart from price: only its own getter and setter touch it, so it never changes what
     * getEcpm returns.
     */
    public double biddingEcpm;
    /**
     * Wall-clock time (currentTimeMillis) of the last success; isExpired measures the ad's age
     * from it.
     */
    public long loadTime;
    /** 进入缓存池的时刻（elapsedRealtime，LoaderEntry 记下）；0 为不在池里 */
    public long cacheTime;
    /**
     * Public and mutable, and read through getExpireMinutes, which a subclass can override.
     */
    public int expireMinutes = DEFAULT_EXPIRE_MINUTES;

    /**
     * Leaves every field at its default, so price is 0 and positionConfigItem is null until set.
     * The getters that read the item then return 0 or null.
     */
    public AdLoader() {
    }

    public AdLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener adListener, AdContainer adContainer, String cacheKey) {
        this.context = context;
        this.adSlot = adSlot;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.cacheKey = cacheKey;
        // getThirdEcpm returns a boxed Double, so the null check avoids unboxing null. Without a
        // config price, price stays 0 until a subclass or setPrice sets it.
        if (positionConfigItem != null && positionConfigItem.getThirdEcpm() != null) {
            this.price = positionConfigItem.getThirdEcpm();
        }
        if (positionConfigItem != null) {
            // bidStatus is declared further down; all field initializers, including
            // statisticsAdBean and expireMinutes, have run before this body.
            this.bidStatus = positionConfigItem.getBiddingTypeByDefault();
        }
    }

    /** 向平台请求广告；结果由 onLoadSuccess / onLoadFailed 报回，再转给 adListener */
    public void loadAd() {
    }

    /** 展示加载好的广告 */
    public abstract void show(Activity activity);

    /** 广告形式 */
    public abstract AdSourceType getAdSourceType();

    /** 平台的广告对象，竞价上报时用；没有时为 null */
    public Object getAdTarget() {
        return null;
    }

    public boolean isBidSupported() {
        return false;
    }

    public AdSlot2 obtainAd() {
        return adSlot;
    }

    /** 广告平台（同 obtainAd） */
    public AdSlot2 getSource() {
        return adSlot;
    }

    /** 加载器的键：创建时给的 cacheKey */
    public String getKey() {
        return cacheKey;
    }

    /** 广告位类型（配置项的 adPositionType） */
    public int getAdType() {
        // Gives 0 both when there is no item and when the item sets no type, so a caller cannot
        // tell the two apart.
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    /** 预加载的、备用的加载器（由预加载与备用池标记） */
    public boolean preload;
    public boolean standby;

    public boolean isPreload() {
        return preload;
    }

    public boolean isStandby() {
        return standby;
    }

    /** 上报本次加载；有内容要报的加载器覆写它 */
    public void report() {
    }

    public void log(String message) {
        if (handler != null) {
            // Messages go only to the bound handler's addStatInfo; with no handler, the message is
            // dropped.
            handler.addStatInfo(message);
        }
    }

    /** 开始加载：加载中的、已加载成功且未过期的不再加载 */
    public void beginLoad() {
        // Since && binds tighter than ||, this reads destroyed || requesting || (isLoaded() &&
        // !consumed && !isExpired()). So a loaded ad that was shown or has expired loads again,
        // and a failed load is retried.
        if (destroyed || requesting || isLoaded() && !consumed && !isExpired()) {
            return;
        }
        requesting = true;
        loadCount++;
        // Clearing the old result first makes isLoaded and isLoadFailed both read false while the
        // new request runs.
        loadFinished = false;
        loadSuccess = false;
        errorMessage = null;
        // If loadAd throws, the exception becomes an ordinary failure: requesting is cleared and
        // the queue or listener still hears back. The message may be null.
        try {
            loadAd();
        } catch (Throwable e) {
            onLoadFailed(e.getMessage());
        }
    }

    /** 平台回来了一条广告：在队列里的交给队列（队列决定答哪一条），否则告知 adListener */
    public void onLoadSuccess() {
        requesting = false;
        loadFinished = true;
        loadSuccess = true;
        // Stamped before the queue or listener is told, so their callbacks already see a fresh,
        // unexpired ad.
        loadTime = System.currentTimeMillis();
        if (queue != null) {
            queue.onLoaded(this);
        } else if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** 平台没有给出广告：在队列里的交给队列（队列在都失败时才告知），否则告知 adListener */
    public void onLoadFailed(String message) {
        requesting = false;
        loadFinished = true;
        loadSuccess = false;
        errorMessage = message;
        // Incremented on every failure, so two failed attempts leave retryCount at 2.
        retryCount++;
        if (queue != null) {
            queue.onLoaderAdded(this);
        } else if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    // ---- adapter-side members (Kuaishou and Baidu feed adapters) ----

    /** 结束这次请求（平台已回来或不能请求）；失败的原因与通知由 onLoadFailed 给出，只通知一次 */
    public void finishLoad() {
        // Does not touch loadSuccess, which beginLoad cleared, so a load ended here reads as
        // failed (isLoadFailed is true). errorMessage and retryCount are not updated, and no
        // callback runs.
        requesting = false;
        loadFinished = true;
    }

    /** 加载好的广告可留待之后展示（支持缓存）；支持的加载器覆写 */
    public boolean isAvailable() {
        return false;
    }

    public void show(Activity activity, int mode) {
        // Nothing is shown unless isReady holds. consumed is set before the subclass's show runs,
        // so a throwing or re-entrant show cannot show the same ad twice; the loader is then
        // passed to AdLoaderManager4's load.
        if (!isReady()) {
            return;
        }
        consumed = true;
        show(activity);
        AdLoaderManager4.getInstance().load(this);
    }

    public void markShown() {
        consumed = true;
    }

    public boolean isExpired() {
        // Only a successful load can expire. With the default 30 minutes the limit is 1,800,000
        // ms, so an ad loaded at time t is expired from t + 1,800,001 ms on, and changing the
        // device clock shifts that point.
        return loadSuccess && System.currentTimeMillis() - loadTime > TimeUnit.MINUTES.toMillis(getExpireMinutes());
    }

    public boolean isLoaded() {
        return loadFinished && loadSuccess;
    }

    public boolean isLoading() {
        return requesting;
    }

    public boolean isLoadFailed() {
        return loadFinished && !loadSuccess;
    }

    /** 已加载、没展示过、没过期 */
    public boolean isReady() {
        // All four checks must hold; a destroyed loader is never ready, even if its ad loaded.
        return !destroyed && isLoaded() && !consumed && !isExpired();
    }

    public void destroy() {
        // After this, beginLoad returns at once. Results that arrive later reach no adListener,
        // though a queue, if one is set, is still told.
        destroyed = true;
        requesting = false;
        adListener = null;
    }

    public double getEcpm() {
        // getWeight, getPrice and getBidLossPrice all read through this, so a subclass that
        // overrides it changes every value they return.
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getWeight() {
        return getEcpm();
    }

    public double getBiddingEcpm() {
        return biddingEcpm;
    }

    public void setBiddingEcpm(double biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }

    /** 优先级：配置里的 priorityS，数小的先加载 */
    public int getPriority() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public String getAdId() {
        return positionConfigItem != null ? positionConfigItem.getAdId() : null;
    }

    public String getPlacementId() {
        return getAdId();
    }

    public String getPositionId() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionID() : null;
    }

    public String getSourceType() {
        return adSlot != null ? adSlot.getSourceType() : null;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public AdConfigSnapshot getAdInfo() {
        return new AdConfigSnapshot(getAdSourceType(), getWeight(), getPlacementId(), getRequestId());
    }

    public void setRequest(XYAdRequest request) {
        this.request = request;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void bindHandler(XYAdHandler handler, String position) {
        this.handler = handler;
        this.position = position;
    }

    public XYAdHandler getHandler() {
        return handler;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLoaderType(int loaderType) {
        this.loaderType = loaderType;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // ---- members the network loaders call (added for ads-networks) ----

    /** 竞价方式，取自配置项的 biddingTypeByDefault（平台加载器按它判断是否在竞价） */
    public int bidStatus;
    /** 本条广告的统计信息（素材文字等） */
    public final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    /** 本条广告的出价（元） */
    public double getPrice() {
        return getEcpm();
    }

    /** 高优先级的加载器；普通加载器不是 */
    public boolean isHighPriority() {
        return false;
    }

    /** 竞价结束：本广告胜出，winAd 为比价的对手（可为 null）；平台加载器把结果报给平台 */
    public void notifyBiddingWin(AdLoader winAd) {
    }

    /** 竞价结束：本广告落败给 winAd；平台加载器把结果报给平台 */
    public void notifyBiddingFail(AdLoader winAd) {
    }

    /** 收集竞价广告的素材信息，平台加载器覆写 */
    public void collectBiddingInfo() {
    }

    /** 用户标识（设备 id），随激励视频的服务端校验交给平台 */
    public String getUserId() {
        // Returns null without a context; otherwise it reads the ANDROID_ID secure setting on
        // every call.
        return context != null ? android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) : null;
    }

    /** 交给平台、由平台回传服务端的附加信息：广告位 id，withRequestId 时带上本次请求 id */
    public String getExtraInfo(boolean withRequestId) {
        String positionId = getPositionId();
        // With position id "p1" and requestId "r9", passing true gives "p1_r9". With requestId
        // null or empty, or with false, the result is just "p1".
        return withRequestId && !TextUtils.isEmpty(requestId) ? positionId + "_" + requestId : positionId;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    // ---- members the ad queues, pools and preloaders call ----

    /** 所在的广告队列 */
    public AbstractAdQueue queue;
    /** 在缓存池里的状态：0 闲置，activate() 后为 1（被取用），预加载取出待展示时为 8 */
    public int status;
    public int flags;
    /** 队列给它定的价格区间 */
    public RegionIndex.Region region;
    /** 展示过的广告在预加载里对应的键（AdPreloader3） */
    public String sourceKey;

    public AbstractAdQueue getQueue() {
        return queue;
    }

    public void setQueue(AbstractAdQueue queue) {
        this.queue = queue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 从缓存池取来用 */
    public void activate() {
        // Only sets status to 1; nothing in this class moves it back to 0.
        status = 1;
    }

    public void addFlag(int flag) {
        // Flags are bits: after addFlag(4) and addFlag(1), flags is 5, so hasFlag(4) is true and
        // hasFlag(2) is false. hasFlag(6) is also true, because any shared bit counts.
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void setRegion(RegionIndex.Region region, String tag) {
        this.region = region;
    }

    public void setPreloaded(boolean preloaded) {
        this.preload = preloaded;
    }

    /** 请求它的广告位（处理器绑定时给的） */
    public String getRequestPositionId() {
        return position;
    }

    /** 配置里它所属的广告位 */
    public String getLoaderPositionId() {
        return getPositionId();
    }

    /** 广告位的虚拟位 id（配置里有时） */
    public String getOriginPositionId() {
        return positionConfigItem != null ? positionConfigItem.getVAdPosId() : null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    /** 客户端竞价：支持竞价、价格不由服务端给出 */
    public boolean isClientBidding() {
        // Both checks return false in this class, so only a subclass that overrides isBidSupported
        // can be a client bidder.
        return isBidSupported() && !isServerBidding();
    }

    /** 服务端（S2S）竞价；做服务端竞价的加载器覆写 */
    public boolean isServerBidding() {
        return false;
    }

    // ---- members the pools, trackers, preload and splash call ----

    /** 广告源的名字（日志里用）：广告平台 */
    public String getSourceName() {
        return getSourceType();
    }

    /** 它为之加载的请求：给出的，否则处理器的 */
    public XYAdRequest getAdRequest() {
        // Uses request when it is set, otherwise the handler's adRequest, and returns null when
        // neither is set.
        return request != null || handler == null ? request : handler.adRequest;
    }

    // ---- members the CSJ loaders call ----

    /** 本次加载的会话：绑定的处理器的会话 id（S2S 竞价请求带上它） */
    public String getSessionId() {
        return handler != null ? handler.getSessionId() : null;
    }

    /** 能进竞价组的加载器（按配置里的竞价项加载）；支持的平台加载器覆写 */
    public boolean isCacheEnabled() {
        return false;
    }

    // ---- members the dispatcher, the queues and the bid groups call ----

    /** Its rank in its position's load list (AdLoadQueue loads rank by rank) */
    public int order;
    /** The index of the key the request's loaders of one network share (AdSourceKey) */
    public int sourceIndex;
    /** How many loads it started */
    public int loadCount;
    /** The load scheduler stopped waiting for it */
    public boolean timedOut;
    /** A bid group turned its price down (below the floor), so its bid failed */
    public boolean priceRejected;
    public boolean bidFailed;
    /** Its source's show limit was checked for it */
    public boolean counted;
    /** The bid group it loaded in kept it */
    public boolean attached;
    /** Kept out of server bidding */
    public boolean blocked;
    /** The loader picked in its place when loading, and when showing (AdLoaderUtils) */
    public AdLoader loadTarget;
    public AdLoader showTarget;

    /** Takes the position's config: its statistics name the position, its source, the session, the type and the strategy */
    public void applyConfig(PositionConfigBean config) {
        // config must not be null. The ad id comes from this loader's own item, the position id,
        // type and stgId come from the given config, and the session is null while no handler is
        // bound.
        statisticsAdBean.setConfig(config.getAdPosId(), getAdId(), handler != null ? handler.getSessionId() : null,
                config.getAdPositionType(), config.getStgId());
    }

    /** Its request is the one it was made for (the key it was made under) */
    public void initialize() {
        // Makes requestId equal the key, so getExtraInfo(true) appends the key after the position
        // id.
        requestId = cacheKey;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void markTimeout() {
        timedOut = true;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setLoadTarget(AdLoader loadTarget) {
        this.loadTarget = loadTarget;
    }

    public void setShowTarget(AdLoader showTarget) {
        this.showTarget = showTarget;
    }

    /** Whether this load bids (its price comes from the network); the bidding loaders say so */
    public boolean isBidding() {
        return false;
    }

    /** The price it bid with, once loaded; null when it did not bid */
    public Double getBidLossPrice() {
        // Null whenever isBidding is false, which is always the case in this class; a bidding
        // subclass gets its eCPM once loadSuccess is true.
        return isBidding() && loadSuccess ? getEcpm() : null;
    }

    /** Whether a bid group may wait for its late answer; loaders that can override */
    public boolean supportsDelay() {
        return false;
    }

    public boolean isReportEnabled() {
        return true;
    }

    /** The bid group's result: this loader won, or lost to the winner */
    public void notifyWinner(AdLoader winner) {
        // An identity comparison: only this very loader wins. Any other winner, null included,
        // counts as a loss and is passed to notifyBiddingFail as is.
        if (winner == this) {
            notifyBiddingWin(null);
        } else {
            notifyBiddingFail(winner);
        }
    }

    /** A loader taken for a request's show answers to that request: its handler, container, position and listener */
    public AdLoader prepare(Context context, XYAdHandler handler, AdContainer container, String position, AdListener listener) {
        // Overwrites context, handler, position, container and listener in place and returns this,
        // so one loader moves from request to request; the previous listener is not told.
        this.context = context;
        bindHandler(handler, position);
        this.adContainer = container;
        this.adListener = listener;
        return this;
    }
}
