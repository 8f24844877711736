/*
 * Wraps a Kuaishou draw ad as a bid ad: loadAd waits for SDK readiness and requests the ad, and
 * the load callback keeps the first returned ad, applies its media extras, installs an interaction
 * listener and reports success or failure. show then adds the ad's view to the container, and
 * findAdTarget reads the ad info out of the stored ad by reflection. Both rely on drawAd, which
 * only a successful load sets, so they must follow it.
 */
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
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class DrawAdWrapper extends KuaishouBidAd {

    /**
     * Null until onDrawAdLoad receives a usable ad; show does nothing while it is null.
     */
    public KsDrawAd drawAd;
    /**
     * Kept so show can attach the same listener again before adding the view.
     */
    public KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdWrapper(Context context, AdSlot2 adRequest, PositionConfigBean.PositionConfigItem item, AdListener bidResultReport, AdContainer rootView, String template) {
        super(context, adRequest, item, bidResultReport, rootView, template);
    }

    @Override
    public void loadAd() {
        // The request is deferred until the SDK is ready; its result arrives asynchronously
        // through the listener in requestDrawAd.
        runWhenSdkReady(this::requestDrawAd);
    }

    @Override
    public Object findAdTarget() throws Throwable {
        // The SDK keeps the ad template in a private field of the draw ad object
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is private, so access must be opened first; a missing field throws
        // NoSuchFieldException, and a null drawAd throws before that, both reaching the caller.
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // Only the first entry is used; a null template or empty list gives null.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isAvailable() {
        // Reports availability even before a load has finished.
        return true;
    }

    @Override
    public void show(Activity rootView) {
        if (drawAd != null && rootView != null){
            // Skips adding when the view already has a parent, since Android refuses to add a view
            // that is attached elsewhere.
            if(drawAd.getDrawView(rootView).getParent() == null){
                if (adContainer != null && adContainer.getContainerView() != null) {
                    String message = StringDecoder.decode("") + getAdId();
                    // The listener is set again before the view is added so show and click events
                    // reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    adContainer.getContainerView().addView(drawAd.getDrawView(rootView));
                }
            }
        }
    }

    private void requestDrawAd() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                String error = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // Both failure paths call finishLoad before onLoadFailed; here the SDK code and
                // message are joined into the failure text.
                finishLoad();
                onLoadFailed(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringDecoder.decode("");
                // A null list, an empty list or a null first element is a failure; when several
                // ads arrive, only the first is kept.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    finishLoad();
                    onLoadFailed(StringDecoder.decode(""));
                    return;
                } else {
                    drawAd = list.get(0);
                    Map<String, Object> extra = drawAd.getMediaExtraInfo();
                    // The ad's media extra map goes to the base class before the listener is
                    // built.
                    applyExtras(extra);

                    interactionListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            // Click and show are forwarded only when adListener is set; the video
                            // callbacks below forward nothing.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdShown();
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

                    // Without an adListener no success is reported, so the load ends with neither
                    // success nor failure signalled.
                    if (adListener != null) {
                        onLoadSuccess();
                    }
                }
            }
        });
    }
}
