package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

public class SplashAdAdapter extends BiddingAdLoader {
    public SplashAd splashAd;

    public SplashAdAdapter(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventHandler adEventHandler, AdContainer adContainer, String placeId) {
        super(context, adSlot, positionConfigItem, adEventHandler, adContainer, placeId);
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void load() {
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp);
        builder.addExtra(OneNruSdk.decode(""), OneNruSdk.decode(""));
        builder.addExtra(OneNruSdk.decode(""), OneNruSdk.decode(""));
        builder.addExtra(OneNruSdk.decode(""), OneNruSdk.decode(""));
        splashAd = new SplashAd(context.getApplicationContext(), placeId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdFailed(String s) {
                OneNruSdk.decode("");
                reportFailure(s);
                recycle();
            }

            @Override
            public void onAdPresent() {
                OneNruSdk.decode("");
                if (eventHandler != null) {
                    eventHandler.onAdShown();
                }
            }

            @Override
            public void onAdClick() {
                OneNruSdk.decode("");
                if (eventHandler != null) {
                    eventHandler.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                OneNruSdk.decode("");
                if (eventHandler != null) {
                    eventHandler.onAdClosed();
                }
            }

            @Override
            public void onAdSkip() {
                OneNruSdk.decode("");
                if (eventHandler != null) {
                    eventHandler.onSkippedVideo();
                }
            }

            @Override
            public void onAdExposed() {
                OneNruSdk.decode("");
            }

            @Override
            public void onLpClosed() {
                OneNruSdk.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                OneNruSdk.decode("");
                processBidResponse(splashAd.getPECPM(),splashAd.getECPMLevel());
                if (eventHandler != null) {
                    eventHandler.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {
            }
        });
        splashAd.load();
    }

    @Override
    public void show(Activity activity) {
        if (adContainer.getContainerView() == null) {
            reportError(OneNruSdk.decode(""));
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
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(OneNruSdk.decode(""))
                .get())
                .field(OneNruSdk.decode(""))
                .get();
    }

    @Override
    public void destroy() {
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
