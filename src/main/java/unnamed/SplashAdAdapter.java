package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * Wraps an SDK splash ad as a bidding loader: loadAd builds and starts the request, the listener
 * forwards SDK events to adListener and the base class, and show then draws the ad into the
 * container's view.
 */
public class SplashAdAdapter extends BiddingAdLoader {
    /**
     * Stays null until loadAd runs, which is why destroy checks it before use.
     */
    public SplashAd splashAd;

    public SplashAdAdapter(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String placeId) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, placeId);
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void loadAd() {
        // Sizes the request to the screen in density-independent pixels from the current
        // configuration; on a 411 by 891 dp screen it asks for width 411 and height 891.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp);
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // Each callback below that forwards to adListener checks it for null first, so a loader
        // built without a listener still loads and shows.
        splashAd = new SplashAd(context.getApplicationContext(), getPlacementId(), builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // Hands the SDK's message to the base class, which takes the load as failed.
                onLoadFailed(s);
            }

            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdExposed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
                // Success is reported only once the ad is cached, not in onADLoaded, and the price
                // and level read from the ad are applied before onLoadSuccess so the base class
                // has them when it learns the load finished.
                applyBidPrice(splashAd.getPECPM(),splashAd.getECPMLevel());
                onLoadSuccess();
            }

            @Override
            public void onAdCacheFailed() {
            }
        });
        // Starts the request; its outcome arrives only through the listener callbacks above.
        splashAd.load();
    }

    @Override
    public void show(Activity activity) {
        // With no view to draw into, the failure is reported with code -1 and show returns before
        // touching splashAd.
        if (adContainer.getContainerView() == null) {
            notifyAdFailed(-1, StringDecoder.decode(""));
            return;
        }
        splashAd.show(adContainer.getContainerView());
    }

    @Override
    public Object getAdTarget() {
        return splashAd;
    }

    // Reaches the SDK's inner ad object through two reflected fields.
    @Override
    public Object findAdTarget() throws Throwable {
        // Each step reads one named field, the second from the object the first returned; if
        // either field lookup fails, the exception leaves through the throws clause to the caller.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(""))
                .get())
                .field(StringDecoder.decode(""))
                .get();
    }

    @Override
    public void destroy() {
        // Runs base cleanup first, then releases the SDK ad only if loadAd created one.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
