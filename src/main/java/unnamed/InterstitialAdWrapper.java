/*
 * Wraps a UnifiedInterstitialAD as a bidding-capable ad on top of BiddingRewardVideoAd. loadAd
 * needs an Activity. It builds a listener that sends SDK events (receive, no ad, exposure, click,
 * close) to the inherited load state and adListener, then creates the ad with or without bidToken,
 * applies the sound setting and starts loading. After a load, show, the win and loss
 * notifications, findAdTarget and destroy all act on the same interstitialAd field, and each does
 * nothing while that field is null. The static accessors at the bottom give the anonymous listener
 * access to the wrapper's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdWrapper extends BiddingRewardVideoAd {

    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWrapper(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem item,
            AdListener listener, AdContainer container, String mediationId) {
        super(context, slot, item, listener, container, mediationId);
    }

    @Override
    public void loadAd() {
        // Without an Activity no SDK ad can be built, so the load is finished and reported as
        // failed at once, and interstitialAd stays null; the toast appears only in debug builds.
        if (getActivity() == null) {
            String message = StringDecoder.decode("");
            finishLoad();
            onLoadFailed(message);
            if (SdkConfig.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + logPrefix + " " +
                        message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String gdtPosId = getAdId();
        // A new listener is made on each loadAd call and is bound to this wrapper; each callback
        // reads wrapper state only through the static accessors below.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                String receiveTrackId = getReceiveTrackId(InterstitialAdWrapper.this);
                StringDecoder.decode("");
                // The price goes to notifyPrice before the loaded flag is set and before
                // onLoadSuccess, so the eCPM is passed on earlier than the success callback.
                notifyPrice(getInterstitialAd(InterstitialAdWrapper.this).getECPM(),
                        getInterstitialAd(InterstitialAdWrapper.this).getECPMLevel());
                onExtrasReceived(getInterstitialAd(InterstitialAdWrapper.this).getExtraInfo());
                setLoaded(InterstitialAdWrapper.this, true);
                // The loaded flag is set either way, but onLoadSuccess is called only when
                // adListener is non-null.
                if (getLoadListener(InterstitialAdWrapper.this) != null) {
                    InterstitialAdWrapper.this.onLoadSuccess();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                String noAdTrackId = getNoAdTrackId(InterstitialAdWrapper.this);
                String noMsg = StringDecoder.decode("") + adError.getErrorMsg();
                // On no ad, a bidding report is sent first, then finishLoad runs, and then the
                // failure is reported with the error code, a decoded string and the SDK error
                // message joined in that order.
                sendBiddingReport("", 0, 3);
                dismissAd(InterstitialAdWrapper.this);
                notifyLoadError(InterstitialAdWrapper.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                String exposureTrackId = getExposureTrackId(InterstitialAdWrapper.this);
                StringDecoder.decode("");
                // getExposureListener and getExposureCallback both return adListener, so the
                // exposure reaches onAdShown only when that listener exists.
                if (getExposureListener(InterstitialAdWrapper.this) != null) {
                    getExposureCallback(InterstitialAdWrapper.this).onAdShown();
                }
            }

            @Override
            public void onADClicked() {
                String clickTrackId = getClickTrackId(InterstitialAdWrapper.this);
                StringDecoder.decode("");
                // The click is forwarded the same way: a null adListener means the click is not
                // reported.
                if (getAdClickListener(InterstitialAdWrapper.this) != null) {
                    getAdClickCallback(InterstitialAdWrapper.this).onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // The close is forwarded to onAdClosed only when adListener is set.
                if (getCloseListener(InterstitialAdWrapper.this) != null) {
                    getCloseCallback(InterstitialAdWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        Activity activity = getActivity();
        // A null or empty bidToken uses the plain constructor; otherwise the token-taking
        // constructor is used, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, gdtPosId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, gdtPosId, adListener, null, bidToken);
        }
        // The sound setting is applied once here before loadAD and again in show.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public boolean isBidSupported() {
        return true;
    }

    @Override
    public Object findAdTarget() throws Throwable {
        // The bid target is the JSON that buildAdInfoJson builds from the current interstitialAd.
        return buildAdInfoJson();
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    @Override
    public void reportPriceResult(String loseReason, int adn) {
        if (interstitialAd != null) {
            String lossMessage = StringDecoder.decode("") +
                    getSource().getSourceType() +
                    StringDecoder.decode("") + getAdId() +
                    StringDecoder.decode("") + loseReason +
                    StringDecoder.decode("") + adn;
            // A loss is sent only for an ad that was created, with adn as the first argument, the
            // constant 1, and the caller's reason.
            interstitialAd.sendLossNotification(adn, 1, loseReason);
        }
    }

    @Override
    public void reportWinFallback() {
        if (interstitialAd != null) {
            // A win is reported with floorPrice as the price.
            interstitialAd.sendWinNotification(floorPrice);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first; the null check covers a wrapper whose loadAd returned
        // early for lack of an Activity.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    // 0 keeps the SDK's default playback; 1 mutes, any other value unmutes
    public final void applyVideoOption() {
        // Calling this before the ad exists does nothing. For example, videoSoundMode 1 sets both
        // auto-play and detail-page muting to true, mode 2 sets both to false, and mode 0 builds
        // no VideoOption.
        if (interstitialAd != null && videoSoundMode != 0) {
            boolean muted = videoSoundMode == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
    }

    public JSONObject buildAdInfoJson() throws Throwable {
        return parseBidResponse(interstitialAd);
    }

    /**
     * The load, close, exposure and click accessors all return the same adListener, so their
     * different names don't mean different targets.
     */
    public static AdListener getLoadCallback(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static AdListener getCloseCallback(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static AdListener getLoadListener(InterstitialAdWrapper local) {
        return local.adListener;
    }

    /**
     * Each of the track-id accessors returns logPrefix.
     */
    public static String getExposureTrackId(InterstitialAdWrapper local) {
        return local.logPrefix;
    }

    public static AdListener getExposureListener(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static String getClickTrackId(InterstitialAdWrapper local) {
        return local.logPrefix;
    }

    public static void notifyLoadError(InterstitialAdWrapper local, String message) {
        local.onLoadFailed(message);
    }

    /**
     * Writes loadSuccess and returns the same value it was given.
     */
    public static boolean setLoaded(InterstitialAdWrapper local, boolean loaded) {
        local.loadSuccess = loaded;
        return loaded;
    }

    public static AdListener getCloseListener(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static AdListener getAdClickListener(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdWrapper local) {
        return local.interstitialAd;
    }

    public static String getNoAdTrackId(InterstitialAdWrapper local) {
        return local.logPrefix;
    }

    public static String getReceiveTrackId(InterstitialAdWrapper local) {
        return local.logPrefix;
    }

    /**
     * Despite its name, this only calls finishLoad; it closes nothing that is shown on screen.
     */
    public static void dismissAd(InterstitialAdWrapper local) {
        local.finishLoad();
    }

    public static AdListener getExposureCallback(InterstitialAdWrapper local) {
        return local.adListener;
    }

    public static AdListener getAdClickCallback(InterstitialAdWrapper local) {
        return local.adListener;
    }
}
