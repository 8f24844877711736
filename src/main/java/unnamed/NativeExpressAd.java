/*
 * Loads one template-rendered native feed ad through the SDK's NativeExpressAD, with a bid token
 * when one is set, and shows it inside the caller's container. loadAd sizes the ad to the
 * container's inner width in dp and registers a listener. When the ad loads, the listener stores
 * the first view in adView, passes its price to notifyPrice and marks the load successful. show
 * renders that stored view into a new centered FrameLayout added to the container. Bid results are
 * also sent through adView, so show, reportPriceResult and reportWinFallback do nothing until a
 * load has succeeded.
 */
package unnamed;

import static java.util.Objects.nonNull;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 模板渲染信息流广告（支持竞价）
 */
public class NativeExpressAd extends BiddingRewardVideoAd {

    /**
     * Set only by onADLoaded and null until then; every method that uses it checks it first.
     */
    public NativeExpressADView adView;

    public NativeExpressAd(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem adPosition, AdListener adListener, AdContainer container, String info) {
        super(context, adSlot, adPosition, adListener, container, info);
    }

    /**
     * Delegates to getAdJson, so the target is whatever parseBidResponse returns for the current
     * adView.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        return getAdJson();
    }

    public JSONObject getAdJson() throws Throwable {
        return parseBidResponse(adView);
    }

    /**
     * Always true, whether or not adView has been loaded or already shown.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void loadAd() {
        NativeExpressAD.NativeExpressADListener expressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                StringDecoder.decode("");
                // Reports a bid result with price 0 and status 3, then finishes the load before
                // passing the SDK's error code and message to onLoadFailed.
                sendBiddingReport("", 0, 3);
                finishLoad();
                onLoadFailed(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                StringDecoder.decode("");
                // A null or empty batch only finishes the load; no success or failure callback
                // follows.
                if (list == null || list.isEmpty()) {
                    finishLoad();
                } else {
                    // loadAD(1) asks for a single ad, so only the first view is kept.
                    adView = list.get(0);
                    AdData adData = adView.getBoundData();
                    if (adData != null) {
                        // The price is notified only when the view has bound data.
                        notifyPrice( adData.getECPM(), adData.getECPMLevel());
                    }
                    onExtrasReceived(adView.getExtraInfo());
                    // loadSuccess is set before onLoadSuccess runs, and onLoadSuccess runs only
                    // when a listener exists.
                    loadSuccess = true;

                    if (nonNull(adListener)) {
                        onLoadSuccess();
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                StringDecoder.decode("");

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // The exposure, click and close callbacks each forward to adListener only when it
                // is non-null.
                StringDecoder.decode("");
                if (nonNull(adListener)) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (nonNull(adListener)) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                StringDecoder.decode("");

                if (nonNull(adListener)) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                StringDecoder.decode("");
            }
        };
        ContextWrapper activity = getActivity();
        // Prefers the activity from getActivity and falls back to the stored context.
        Context context = activity != null ? activity : this.context;
        // Default width in dp, used when there is no container or its inner width is not positive,
        // as before layout. Example: a 1080 px container with 30 px padding on each side leaves
        // 1020 px, which becomes 340 dp at density 3.
        int adWidth = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup adContainerView = adContainer.getContainerView();
            int width = adContainerView.getWidth() - adContainerView.getPaddingLeft() - adContainerView.getPaddingRight();
            if (width > 0) {
                adWidth = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD nativeExpressAD = null;
        // With no bid token, a normal request is made; otherwise the token goes to the bidding
        // constructor.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), getAdId(), expressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), getAdId(), expressADListener, bidToken);
        }

        // Uses autoplay policy 0 and starts video muted.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void show(Activity activity) {
        // Requires a loaded view with no parent, so a second call with the same attached view does
        // nothing.
        if (nonNull(adView) && adView.getParent() == null && nonNull(adContainer)) {
            ViewGroup container = adContainer.getContainerView();
            if (nonNull(container)) {
                adView.render();
                // The wrapper fills the width and wraps its height; the ad view is centered inside
                // it.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                final FrameLayout adViewContainer = new FrameLayout(activity);
                containerParams.gravity = Gravity.CENTER;
                container.addView(adViewContainer, containerParams);


                FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adParam.gravity = Gravity.CENTER;
                adViewContainer.addView(adView, adParam);
                // The callback given to bindView destroys adView.
                ViewHelper.bindView(adViewContainer, adView, () -> {
                    destroyAdView();
                });
            }
        }
    }

    @Override
    public void reportPriceResult(String price, int status) {
        if (nonNull(adView)) {
            String msg = StringDecoder.decode("") + getSource().getSourceType() +
                    StringDecoder.decode("") + getAdId() +
                    StringDecoder.decode("") + price +
                    StringDecoder.decode("") + status;
            // Sends a loss notification with the given status, 1 and the price, and only after a
            // view has loaded.
            adView.sendLossNotification(status, 1, price);
        }
    }

    @Override
    public void reportWinFallback() {
        if (nonNull(adView)) {
            // Uses floorPrice as the winning price.
            adView.sendWinNotification(floorPrice);
        }
    }

    private void destroyAdView() {
        if (nonNull(adView)) {
            adView.destroy();
        }
    }
}
