/*
 * Adds server-side bid state to AdLoader. A won bid records the token, the price and the two
 * notice addresses. When the round ends, notifyBiddingWin or notifyBiddingFail works out the price
 * in fen and calls the matching report hook. Subclasses supply findAdTarget, and networks with S2S
 * bidding override requestBid and the report hooks; the other hooks do nothing or start the load.
 */
package unnamed;

import android.content.Context;

import com.cyridor.yun.component.views.style.IInteractionAdRender;
import com.cyridor.yun.component.views.style.INativeAdRender;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * 带服务端（S2S）竞价的平台加载器的基类：向服务端竞价（requestBid），胜出后记下价格与竞胜/竞败通知地址
 * （sendWinNotice），竞价结束时按这两个地址把结果报给平台（reportBidPrice / reportAdSource）。
 */
public abstract class AbstractRewardAd extends AdLoader {
    /** 竞胜通知地址（带价格占位） */
    public String priceTemplate;
    /** 竞败通知地址（带胜出方占位） */
    public String adSourceTemplate;
    /** 竞胜通知里报的底价（分） */
    public int floorPrice;
    /** 竞败时胜出的对手 */
    public AdLoader adLoader;
    /** 竞价已胜出并记下，之后的失败报告不再结束加载 */
    public boolean sent;
    /** 视频声音：0 用 SDK 默认，1 静音，其余开声音 */
    public int videoSoundMode;
    /** 这次展示的统计记录 */
    public final AdPositionConfig startTime = new AdPositionConfig();

    public AbstractRewardAd(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener adListener, AdContainer adContainer, String cacheKey) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, cacheKey);
    }

    /** 平台 SDK 里这条广告的信息（多经反射读出） */
    public abstract Object findAdTarget() throws Throwable;

    @Override
    public Object getAdTarget() {
        // Any failure in the subclass lookup, reflection included, comes back as null instead of
        // reaching the caller.
        try {
            return findAdTarget();
        } catch (Throwable e) {
            return null;
        }
    }

    /** 向服务端竞价；有 S2S 竞价的平台覆写 */
    public void requestBid() {
    }

    /** 能否发起竞价：加载器已销毁时不能 */
    public boolean canRequestBid() {
        // destroyed comes from AdLoader; once it is set, no new bid starts.
        return !destroyed;
    }

    /** 不能竞价时结束这次加载 */
    public void handleNotReady() {
        finishLoad();
    }

    /** 竞价胜出：记下出价和竞胜、竞败通知地址 */
    public void sendWinNotice(String bidResponse, Double bidPrice, String winNoticeUrl, String lossNoticeUrl) {
        // A null price keeps the loader's current price, but the bidPrice field below still
        // becomes null.
        if (bidPrice != null) {
            setPrice(bidPrice);
        }
        priceTemplate = winNoticeUrl;
        adSourceTemplate = lossNoticeUrl;
        bidToken = bidResponse;
        this.bidPrice = bidPrice;
        sent = true;
    }

    /** 竞胜通知：按 priceTemplate 报价格；有 S2S 竞价的平台覆写 */
    public void reportBidPrice() {
    }

    /** 竞败通知：按 adSourceTemplate 报胜出方；有 S2S 竞价的平台覆写 */
    public void reportAdSource() {
    }

    /** 竞胜通知里的底价（分） */
    public int getRandomFloorPrice() {
        // Converts the price in yuan to fen by rounding to the nearest whole number: a price of
        // 2.5 gives 250.
        return (int) Math.round(getPrice() * 100);
    }

    @Override
    public void notifyBiddingWin(AdLoader winAd) {
        super.notifyBiddingWin(winAd);
        // Computed before reportBidPrice, so the subclass report reads this round's price.
        floorPrice = getRandomFloorPrice();
        reportBidPrice();
    }

    @Override
    public void notifyBiddingFail(AdLoader winAd) {
        super.notifyBiddingFail(winAd);
        // Kept so that reportAdSource can name the winner; a null winner reports 0 as its price.
        adLoader = winAd;
        // For example, a winner priced at 3.0 gives 300.
        winnerEcpm = winAd != null ? (int) Math.round(winAd.getPrice() * 100) : 0;
        reportAdSource();
    }

    public boolean isVideoSoundEnabled() {
        // Only mode 1 turns the sound off, so 0 returns true as well.
        return videoSoundMode != 1;
    }

    /** 插屏（交互）类广告 */
    public boolean isInteractive() {
        // Defaults to false; interstitial subclasses override it.
        return false;
    }

    // ---- members the GDT adapters call ----

    /** 服务端竞价胜出时给的 token，加载时交给平台；没有时为 null */
    public String bidToken;
    /** 服务端竞价胜出的价格（元）；没有时为 null */
    public Double bidPrice;
    /** 竞败时胜出方的价格（分） */
    public int winnerEcpm;

    /** 不做服务端竞价：直接加载，价格在加载后由平台给出 */
    public void onBiddingSkipped() {
        // Goes straight to AdLoader's beginLoad and leaves bidToken and bidPrice as they are,
        // which is null unless a bid won.
        beginLoad();
    }

    /** 有可以展示它的页面 */
    public boolean hasActivity() {
        // Always true in this base class.
        return true;
    }

    /** 应用给的自渲染样式交给平台前包一层；默认原样 */
    public INativeAdRender wrapNativeRender(INativeAdRender render) {
        return render;
    }

    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
        return render;
    }

    /** A bid group starts to wait for this ad's late answer (the S2S adapters note it) */
    public void onDelayStart() {
    }

    /** A bid group plays this ad while it waits: its load starts */
    public void startPlay() {
        // Same as onBiddingSkipped: the load starts through beginLoad.
        beginLoad();
    }
}
