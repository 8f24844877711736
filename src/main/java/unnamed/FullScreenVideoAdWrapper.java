/*
 * Wraps the SDK's full-screen video ad in the BiddingAdLoader contract. loadAd builds the SDK ad
 * with a listener, sets request parameters and starts loading, and the listener reports the
 * outcome back through onLoadFailed, applyBidPrice and onLoadSuccess. Playback events such as
 * show, click, skip, completion and close go to the optional adListener. The videoAd field is the
 * state that the other methods read, so loadAd must run before show, getAdTarget or findAdTarget
 * give anything useful. Each method also times its own body and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

public class FullScreenVideoAdWrapper extends BiddingAdLoader {
    /**
     * Only loadAd assigns this field, so it stays null before the first load, and each later
     * loadAd call replaces it with a new SDK instance.
     */
    public FullScreenVideoAd videoAd;

    public FullScreenVideoAdWrapper(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String sourceId) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, sourceId);
    }

    // Reads the SDK's inner ad object through two reflected fields.
    @Override
    public Object findAdTarget() throws Throwable {
        long l_start_ms = System.currentTimeMillis();
        // The first reflected field is read from videoAd and the second from that result; any
        // failure in either lookup propagates out through the throws Throwable clause.
        Object target = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.videoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        // This timing check prints only when the elapsed time exceeds the fixed threshold, and it
        // changes no result; the same pattern repeats in every method below.
        if (l_cost_ms > 1731645261896L + 4L) {
            System.out.println("" + l_cost_ms);
        }
        return target;
    }

    @Override
    public void loadAd() {
        long l_start_ms = System.currentTimeMillis();
        // The callbacks split into two paths: load outcomes go to the base class's onLoadFailed or
        // onLoadSuccess, and display events go to adListener.
        this.videoAd = new FullScreenVideoAd(this.context, getPlacementId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                // adListener is optional, so every forwarding callback checks it for null, while
                // the load-outcome calls to the base class need no such check.
                if(FullScreenVideoAdWrapper.this.adListener != null) {
                    FullScreenVideoAdWrapper.this.adListener.onAdClicked();
                }

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261897L + 3L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onAdClose(float playProgress) {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                if (FullScreenVideoAdWrapper.this.adListener != null) {
                    FullScreenVideoAdWrapper.this.adListener.onAdClosed();
                }

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261898L + 2L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onAdFailed(String error) {
                long l_start_ms = System.currentTimeMillis();
                String message = StringDecoder.decode("") + error;
                // A load error goes to the base class's failure path with the SDK's raw error
                // text.
                FullScreenVideoAdWrapper.this.onLoadFailed(error);
                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261899L + 1L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onAdLoaded() {
                long l_start_ms = System.currentTimeMillis();
                // Nothing is reported here, because the load counts as complete only in
                // onVideoDownloadSuccess, once the video has downloaded.
                StringDecoder.decode("");
                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onAdShow() {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                if (FullScreenVideoAdWrapper.this.adListener != null) {
                    FullScreenVideoAdWrapper.this.adListener.onAdShown();
                }

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onAdSkip(float playProgress) {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                if (FullScreenVideoAdWrapper.this.adListener != null) {
                    // The SDK's skip callback is passed on as onSkippedVideo, and, as in
                    // onAdClose, the playProgress value is dropped.
                    FullScreenVideoAdWrapper.this.adListener.onSkippedVideo();
                }

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                // A failed video download also fails the load, even if onAdLoaded already fired,
                // so success is never reported without the video.
                FullScreenVideoAdWrapper.this.onLoadFailed(StringDecoder.decode(""));
                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                // The bid price is applied before onLoadSuccess, so the success path runs with the
                // SDK's price and ECPM level already set; swapping the two calls would run success
                // before the price is known.
                FullScreenVideoAdWrapper.this.applyBidPrice(FullScreenVideoAdWrapper.this.videoAd.getPECPM(), FullScreenVideoAdWrapper.this.videoAd.getECPMLevel());
                FullScreenVideoAdWrapper.this.onLoadSuccess();

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }

            @Override
            public void playCompletion() {
                long l_start_ms = System.currentTimeMillis();
                StringDecoder.decode("");
                if (FullScreenVideoAdWrapper.this.adListener != null) {
                    // The SDK's end-of-playback callback becomes onVideoFinished, which is
                    // separate from onAdClose, so a listener can tell a finished video from a
                    // closed one.
                    FullScreenVideoAdWrapper.this.adListener.onVideoFinished();
                }

                long l_end_ms = System.currentTimeMillis();
                long l_cost_ms = l_end_ms - l_start_ms;
                if (l_cost_ms > 1731645261900L) {
                    System.out.println("" + l_cost_ms);
                }
            }
        }, false);
        // The request parameters are built from the inherited buildRequestParameters and set on
        // the ad before load() is called.
        this.videoAd.setRequestParameters(this.buildRequestParameters().build());
        this.videoAd.load();
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        if (l_cost_ms > 1731645261900L) {
            System.out.println("" + l_cost_ms);
        }
    }

    @Override
    public Object getAdTarget() {
        long l_start_ms = System.currentTimeMillis();
        // This returns the SDK ad object itself rather than the inner object that findAdTarget
        // reaches; it is null until loadAd has run.
        FullScreenVideoAd ad = this.videoAd;
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        if (l_cost_ms > 1731645261900L) {
            System.out.println("" + l_cost_ms);
        }
        return ad;
    }

    @Override
    public boolean isBidSupported() {
        long l_start_ms = System.currentTimeMillis();
        // The result comes entirely from the base class, since this ad type adds no bidding
        // condition of its own.
        boolean supported = super.isBidSupported();
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        if (l_cost_ms > 1731645261900L) {
            System.out.println("" + l_cost_ms);
        }
        return supported;
    }

    @Override
    public void show(Activity activity) {
        long l_start_ms = System.currentTimeMillis();
        // The activity argument is not used, because the SDK's show() takes none and relies on the
        // instance built in loadAd; calling this before loadAd throws NullPointerException.
        this.videoAd.show();
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        if (l_cost_ms > 1731645261900L) {
            System.out.println("" + l_cost_ms);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long l_start_ms = System.currentTimeMillis();
        // The fixed tag FULL_VIDEO tells the shared ad code which format this loader serves.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long l_end_ms = System.currentTimeMillis();
        long l_cost_ms = l_end_ms - l_start_ms;
        if (l_cost_ms > 1731645261900L) {
            System.out.println("" + l_cost_ms);
        }
        return type;
    }
}
