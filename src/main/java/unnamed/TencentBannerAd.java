/*
 * Loads a banner ad through UnifiedBannerView for bidding and passes its events to the shared ad
 * listener. loadAd must run first. It needs an activity, builds the SDK listener, creates the view
 * (with a bid token when one is set), applies the refresh interval and starts the load. The
 * receive and exposure counters and the failed flag keep success, exposure and failure reports to
 * at most one each if the SDK repeats callbacks. show then attaches the loaded view to the
 * container. reportPriceResult and reportWinFallback send bidding outcomes through the same view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Banner ad with bidding support.
 */
public class TencentBannerAd extends BiddingRewardVideoAd {
    /**
     * Null until loadAd creates it. destroy, reportPriceResult, reportWinFallback and show skip
     * their work while it is null.
     */
    public UnifiedBannerView bannerView;
    /**
     * Counts onADReceive calls so that only the first one reports price, extras and success.
     */
    public final AtomicInteger receiveCount = new AtomicInteger(0);
    public final AtomicInteger exposureCount = new AtomicInteger(0);
    /**
     * Set after the first onNoAD, so the bidding report and load failure go out once.
     */
    public boolean failed;

    public TencentBannerAd(Context context, AdSlot2 slot,
                           PositionConfigBean.PositionConfigItem item, AdListener listener,
                           AdContainer container, String adNamespace) {
        super(context, slot, item, listener, container, adNamespace);
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the banner view, but only if loadAd created it.
        super.destroy();
        StringDecoder.decode("");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void loadAd() {
        // Without an activity the view cannot be built, so loading ends here. finishLoad runs
        // before onLoadFailed, in the same order as in onNoAD.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            finishLoad();
            onLoadFailed(errorMsg);
            if (SdkConfig.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + logPrefix + " " + errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedBannerADListener l = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                int count = receiveCount.incrementAndGet();
                String key = StringDecoder.decode("") + count + StringDecoder.decode("")
                        + bannerView.getECPM() + StringDecoder.decode("") + bannerView.getECPMLevel();
                // Only a count of 1 proceeds. The empty branch turns a second or later receive
                // into a no-op.
                if (count > 1) {
                } else {
                    // Price, ECPM level and extra info are handed on before onLoadSuccess, so the
                    // bidding data is in place when success is signalled.
                    notifyPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                    onExtrasReceived(bannerView.getExtraInfo());

                    if (adListener != null) {
                        onLoadSuccess();
                    }
                }
            }

            @Override
            public void onADExposure() {
                int count = exposureCount.incrementAndGet();
                String key = StringDecoder.decode("") + count;
                // As with receives, only the first exposure reaches onAdShown.
                if (count > 1) {
                } else {
                    if (adListener != null) {
                        adListener.onAdShown();
                    }
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError error) {
                String key = StringDecoder.decode("") + error.getErrorCode();
                // report the failure only once
                if (!failed) {
                    // Sends a bidding report with an empty channel and zero price before the load
                    // is ended.
                    sendBiddingReport("", 0, 3);
                    finishLoad();
                    onLoadFailed(error.getErrorCode() + StringDecoder.decode("")
                            + error.getErrorMsg());
                    failed = true;
                }
            }
        };

        Activity activity = getActivity();
        // A null or empty bidToken selects the plain constructor. Otherwise the token is passed so
        // the view loads the bid's ad.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, getAdId(), l);
        } else {
            bannerView = new UnifiedBannerView(activity, getAdId(), l, null, bidToken);
        }
        if (SdkConfig.getInstance() != null) {
            int refreshInterval = SdkConfig.getInstance().getRefreshInterval();
            String msg = StringDecoder.decode("") + refreshInterval;
            // Negative intervals are clamped, so a configured -5 becomes 0. Without a config
            // instance, 0 is used too.
            bannerView.setRefresh(Math.max(refreshInterval, 0));
        } else {
            bannerView.setRefresh(0);
        }
        bannerView.loadAD();
    }

    @Override
    public void reportPriceResult(String channel, int cpm) {
        if (bannerView != null) {
            String key = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + channel
                    + StringDecoder.decode("") + cpm;
            // Sends a loss notice carrying the winning channel and cpm, with the fixed argument 1.
            bannerView.sendLossNotification(cpm, 1, channel);
        }
    }

    public JSONObject buildExtras() throws Throwable {
        // bannerView is not null-checked here, so calling this before loadAd passes null to
        // parseBidResponse.
        return parseBidResponse(bannerView);
    }

    @Override
    public Object findAdTarget() throws Throwable {
        return buildExtras();
    }

    @Override
    public void reportWinFallback() {
        if (bannerView != null) {
            // floorPrice is sent as the winning price.
            bannerView.sendWinNotification(floorPrice);
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports available whatever the load state is.
        return true;
    }

    @Override
    public void show(Activity activity) {
        // The parent check stops re-adding an attached view, since addView throws for a child that
        // already has a parent.
        if (bannerView != null && adContainer != null && adContainer.getContainerView() != null
                && bannerView.getParent() == null) {
            adContainer.getContainerView().addView(bannerView);
            // Hands destroy to ViewHelper.bindView as a callback, together with the container and
            // the banner.
            ViewHelper.bindView(adContainer.getContainerView(), bannerView, this::destroy);
        }
    }
}
