/*
 * Loads and shows a banner ad through the bytedance openadsdk SDK. loadAd builds a slot sized from
 * the container, keeps the first ad returned, applies the refresh interval and attaches download
 * and interaction listeners, then renders; load success or failure is reported only from the
 * render callbacks. show requires a prior successful load: it attaches the rendered view to the
 * container, and a dislike selection removes it and reports a close. destroy releases the ad and
 * clears expressAd, so later show calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 穿山甲Banner广告
 */
public class ExpressBannerAd extends CsjBiddingAd {

    /**
     * Set only by the first non-empty load callback and cleared by destroy; show does nothing
     * while it is null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Built during load and reattached in show, so both paths share the same show counter.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Passed unchanged as the accepted height in buildAdSlot3.
     */
    public int expressHeight = 0;//BANNER自适应高度

    /**
     * Neither counter is reset in this class, so only the first non-empty load result and the
     * first show of this instance are acted on.
     */
    public final AtomicInteger loadCount = new AtomicInteger(0);
    public final AtomicInteger showCount = new AtomicInteger(0);

    public ExpressBannerAd(Context context, AdSlot2 adSlot2,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener adListener, AdContainer adContainer, String appKey) {
        super(context, adSlot2, positionConfigItem, adListener, adContainer, appKey);
    }

    @Override
    public void loadAd() {
        // The slot is built at load time so its width reflects the container's current layout.
        AdSlot adSlot = buildAdSlot3();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorLog = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                onLoadFailed(code + StringDecoder.decode("") + message);
                finishLoad();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported the same way as an SDK error.
                if (ads == null || ads.size() == 0) {
                    onLoadFailed(StringDecoder.decode(""));
                    finishLoad();
                    return;
                }

                // The first callback gets 1 and continues; any repeat gets 2 or more and returns
                // without replacing expressAd.
                int loadCount = ExpressBannerAd.this.loadCount.incrementAndGet();
                String loadLog = StringDecoder.decode("") + loadCount;
                if (loadCount > 1) {
                    return;
                }

                // The slot asks for one ad, so only the first element is used.
                ExpressBannerAd.this.expressAd = ads.get(0);
                ExpressBannerAd.this.handleExtras(ExpressBannerAd.this.expressAd.getMediaExtraInfo());
                // The configured interval is multiplied by 1000 before being passed, e.g. 30
                // becomes 30000.
                if (SdkConfig.getInstance() != null && SdkConfig.getInstance().getRefreshInterval() > 0) {
                    int slideInterval = SdkConfig.getInstance().getRefreshInterval();
                    String intervalLog = StringDecoder.decode("") + slideInterval;
                    if (slideInterval > 0) {//设置轮询时间间隔
                        ExpressBannerAd.this.expressAd.setSlideIntervalTime(slideInterval * 1000);
                    }
                }
                //设置下载回调监听
                ExpressBannerAd.this.expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                ExpressBannerAd.this.interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.adListener.onAdClicked();
                        }
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Only the first show clears the request flags and notifies the listener;
                        // later impressions are counted but ignored.
                        int showCount = ExpressBannerAd.this.showCount.incrementAndGet();
                        String showLog = StringDecoder.decode("") + showCount;
                        if (showCount > 1) {
                            return;
                        }
                        ExpressBannerAd.this.requesting = false;
                        ExpressBannerAd.this.cached = false;
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.adListener.onAdShown();
                        }
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is reported as a load failure, with the code and
                        // message joined.
                        onLoadFailed(code + StringDecoder.decode("") + msg);
                        finishLoad();
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Load success is reported only after rendering succeeds, and only when a
                        // listener exists.
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.onLoadSuccess();
                        }
                        StringDecoder.decode("");
                    }
                };
                ExpressBannerAd.this.expressAd.setExpressInteractionListener(ExpressBannerAd.this.interactionListener);
                // Rendering leads to one of the render callbacks above, which is where this load
                // finishes.
                ExpressBannerAd.this.expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            // Nulling the field makes later show calls skip.
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public Object findAdTarget() throws Throwable {
        return buildExtraJson();
    }

    @Override
    public String getBiddingToken() {
        // Uses the same slot as loadAd, so the token carries the same width and bid data.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 1);
    }

    @Override
    public void show(Activity activity) {
        // A view with a parent is already attached; adding it again would make addView throw
        // IllegalStateException.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && adContainer != null && adContainer.getContainerView() != null) {
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    StringDecoder.decode("");
                }

                @Override
                public void onSelected(int position, String s, boolean b) {
                    StringDecoder.decode("");
                    if (expressAd != null) {
                        // Removing the view clears its parent, so a later show can attach it
                        // again.
                        ViewUtil.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                    StringDecoder.decode("");
                }
            });
            adContainer.getContainerView().addView(expressAd.getExpressAdView());
        }
    }

    public JSONObject buildExtraJson() throws Throwable {
        return decodeResponse(expressAd);
    }

    public final AdSlot buildAdSlot3() {
        // 320 dp is used when the container is missing or not yet laid out.
        int width = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            // Usable width excludes padding, e.g. 1080 px minus 24 px on each side gives 1032 px,
            // which SizeUtils turns into 344 dp at density 3.
            int viewWidthPx = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
            if (viewWidthPx > 0) {
                width = SizeUtils.px2dp(viewWidthPx);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, expressHeight)
                .setImageAcceptedSize(640, 320);
        // The bid markup is attached only when non-empty, making this a bidding load rather than a
        // plain one.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Inherited hook that can adjust the builder before the slot is built.
        configureBuilder(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
