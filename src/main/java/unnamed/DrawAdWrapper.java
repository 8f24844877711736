package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdWrapper extends KuaishouBidAd {

    public KsDrawAd drawAd;
    public KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdWrapper(Context context, AdSlot2 adRequest, PositionConfigBean.PositionConfigItem item, AdEventHandler bidResultReport, AdContainer rootView, String template) {
        super(context, adRequest, item, bidResultReport, rootView, template);
    }

    @Override
    public void load() {
        runWhenSdkReady(this::loadAd);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // The SDK keeps the ad template in a private field of the draw ad object
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void attachTo(Activity rootView) {
        if (drawAd != null && rootView != null){
            if(drawAd.getDrawView(rootView).getParent() == null){
                if (adContainer != null && adContainer.getRootView() != null) {
                    String message = StringDecoder.decode("") + positionId;
                    drawAd.setAdInteractionListener(interactionListener);
                    adContainer.getRootView().addView(drawAd.getDrawView(rootView));
                }
            }
        }
    }

    private void loadAd() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                String error = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                resetOnError();
                failWithError(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringDecoder.decode("");
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    resetOnError();
                    failWithError(StringDecoder.decode(""));
                    return;
                } else {
                    drawAd = list.get(0);
                    String extra = drawAd.getMediaExtraInfo();
                    applyExtras(extra);

                    interactionListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            StringDecoder.decode("");
                            if (listener != null) {
                                listener.onAdShowed();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayError() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayPause() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayResume() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            StringDecoder.decode("");
                        }
                    };
                    drawAd.setAdInteractionListener(interactionListener);

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }
}
