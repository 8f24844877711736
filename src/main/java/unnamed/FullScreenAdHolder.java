/*
 * Wraps one Kuaishou full-screen video ad: loadAd waits for the SDK to be ready, then asks the
 * KsAdSDK load manager for an ad. It keeps the first non-null result in fullScreenAd and reports
 * success, or marks the load finished and reports a failure. show attaches an interaction listener
 * that forwards click, dismiss, play-start, play-end and skip events to the inherited adListener,
 * then starts playback. The static helpers are the only route the callbacks use to reach
 * adListener, fullScreenAd, getAdId, onLoadFailed and finishLoad. show and findAdTarget depend on
 * a load having first set fullScreenAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Full-video ad source built on KuaishouBidAd; the one field it adds, fullScreenAd, is null until
 * a load succeeds and is then read by show and findAdTarget.
 */
public class FullScreenAdHolder extends KuaishouBidAd {

    /**
     * Passes every argument straight to KuaishouBidAd, which holds the listener, ad id and other
     * state that the static helpers below read; nothing is loaded here.
     */
    public FullScreenAdHolder(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, str);
    }

    /**
     * Returns the holder's adListener for onVideoPlayEnd; it reads the same field as
     * getVideoEndCheckListener, so the null check made there covers this call.
     */
    public static AdListener getVideoEndListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the holder's adListener for onPageDismiss, where onAdClosed is called on it right
     * after onAdDismissed on the same object.
     */
    public static AdListener getCloseListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the holder's ad id through getAdId when the video-end callback runs; the callback
     * does not use the result.
     */
    public static String getPosIdOnVideoEnd(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns getAdId at the start of onFullScreenVideoAdLoad, before the list is checked, so it
     * runs on both the success and the empty-result path.
     */
    public static String getPosIdOnLoad(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns getAdId when playback starts; like the other getPosIdOn helpers it only reads and
     * changes no state.
     */
    public static String getPosIdOnPlayStart(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns getAdId when the SDK reports a playback error; that callback reads it and goes on to
     * no listener.
     */
    public static String getPosIdOnPlayError(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Forwards the SDK error text to the inherited onLoadFailed; onError calls it only after
     * releaseOnLoadError has run.
     */
    public static void reportLoadError(FullScreenAdHolder fullScreenAdHolder, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAdHolder.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns adListener so onVideoPlayStart can call onVideoStarted; getPlayStartCheckListener
     * reads the same field and so decides whether this call happens.
     */
    public static AdListener getPlayStartListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns getAdId when a load request fails in onError; it is called before the load is
     * released and reported.
     */
    public static String getPosIdOnError(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the holder's adListener; it reads the same field that getLoadedCheckListener checks
     * before a successful load is reported.
     */
    public static AdListener getLoadedListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Null check for play-start forwarding: a null result means the event is dropped rather than
     * throwing inside the SDK callback.
     */
    public static AdListener getPlayStartCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns getAdId when the user skips the video, before the skip is forwarded.
     */
    public static String getPosIdOnSkip(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns adListener so onPageDismiss can call onAdDismissed; it is the same object later used
     * for onAdClosed.
     */
    public static AdListener getDismissListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Reads fullScreenAd; in the load callback this runs right after setFullScreenAd, so it
     * returns the ad that was just stored.
     */
    public static KsFullScreenVideoAd getFullScreenAd(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenAdHolder.fullScreenAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Returns adListener for onAdClicked; it is only called once getClickCheckListener has
     * returned non-null.
     */
    public static AdListener getClickListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Null check for skip forwarding; with a null adListener the skip event reaches no one.
     */
    public static AdListener getSkipCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Null check for dismiss forwarding; one check guards both onAdDismissed and onAdClosed.
     */
    public static AdListener getDismissCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Reports a load that came back with no usable ad through onLoadFailed; it is called after
     * releaseOnEmptyLoad, the same order as the error path.
     */
    public static void reportEmptyLoad(FullScreenAdHolder fullScreenAdHolder, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAdHolder.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Marks the load finished through finishLoad when the SDK calls onError; in this class
     * finishLoad is only reached on the two failure paths.
     */
    public static void releaseOnLoadError(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAdHolder.finishLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Null check for video-end forwarding; it reads the same adListener as getVideoEndListener.
     */
    public static AdListener getVideoEndCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns getAdId when the ad is clicked, before the click is forwarded.
     */
    public static String getPosIdOnClick(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Null check for click forwarding; when it returns null, onAdClicked is not called.
     */
    public static AdListener getClickCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Decides whether onLoadSuccess is called after an ad is stored: a null adListener means the
     * ad is kept but success is not reported.
     */
    public static AdListener getLoadedCheckListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns adListener so onSkippedVideo can forward the skip; it is guarded by
     * getSkipCheckListener.
     */
    public static AdListener getSkipListener(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenAdHolder.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Marks the load finished through finishLoad when the SDK returns a null or empty list, or one
     * whose first entry is null.
     */
    public static void releaseOnEmptyLoad(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAdHolder.finishLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns getAdId when the ad page is dismissed, before the dismiss and close events are
     * forwarded.
     */
    public static String getPosIdOnDismiss(FullScreenAdHolder fullScreenAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenAdHolder.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Loaded SDK ad, written only through setFullScreenAd in the load callback; null before then,
     * and left in place by later failed loads.
     */
    public KsFullScreenVideoAd fullScreenAd;

    /**
     * Starts a load; the request is handed to runWhenSdkReady, so it may run later rather than
     * inside this call, and the result arrives through the callbacks in requestFullScreenVideo.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(() -> requestFullScreenVideo());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Builds the scene from buildScene and sends one full-screen video request; exactly one of
     * onError or onFullScreenVideoAdLoad decides the outcome for this holder.
     */
    private void requestFullScreenVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Read of the ad id on failure; the result is not kept.
                FullScreenAdHolder.getPosIdOnError(FullScreenAdHolder.this);
                String str = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // Marks the load finished first, then reports the failure with the SDK's code and
                // message joined into one string; for example, code 40003 and message m give a
                // text that starts with 40003 and ends with m.
                FullScreenAdHolder.releaseOnLoadError(FullScreenAdHolder.this);
                FullScreenAdHolder.reportLoadError(FullScreenAdHolder.this, code + StringDecoder.decode("") + msg);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259642L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259642L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            // Success callback from the SDK; the list may be null, so every read of it is guarded.
            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                FullScreenAdHolder.getPosIdOnLoad(FullScreenAdHolder.this);
                StringDecoder.decode("");
                // The first entry decides the outcome: [adA, adB] keeps adA and ignores adB;
                // [null, adB] takes the failure branch even though adB exists; a null or empty
                // list also fails.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The ad must be stored before the next line, because getFullScreenAd reads it
                    // back from the field.
                    FullScreenAdHolder.setFullScreenAd(FullScreenAdHolder.this, list.get(0));
                    FullScreenAdHolder fullScreenAdHolder = FullScreenAdHolder.this;
                    // Passes the ad's media extra info to the inherited applyExtras before success
                    // is reported, so that data is set by the time listeners hear of the load.
                    fullScreenAdHolder.applyExtras(FullScreenAdHolder.getFullScreenAd(fullScreenAdHolder).getMediaExtraInfo());
                    // Success is only reported when adListener is non-null; otherwise the ad stays
                    // stored with no notice.
                    if (FullScreenAdHolder.getLoadedCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.this.onLoadSuccess();
                    }
                } else {
                    // Failure path: the load is marked finished before onLoadFailed is reported,
                    // in the same order as onError.
                    FullScreenAdHolder.releaseOnEmptyLoad(FullScreenAdHolder.this);
                    FullScreenAdHolder.reportEmptyLoad(FullScreenAdHolder.this, StringDecoder.decode(""));
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259642L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Stores the ad in the holder and returns that same ad, so a caller can chain on the value it
     * just set.
     */
    public static KsFullScreenVideoAd setFullScreenAd(FullScreenAdHolder fullScreenAdHolder, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAdHolder.fullScreenAd = ksFullScreenVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Fixed type: this holder always reports FULL_VIDEO, whatever was loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Always returns true, even before any ad has loaded; show still guards on fullScreenAd
     * itself.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Returns the AdInfo kept inside the loaded SDK ad; fullScreenAd is used without a null check,
     * so calling this before a successful load throws a NullPointerException, and a missing field
     * gives NoSuchFieldException, both passed on through throws Throwable.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // the SDK keeps its AdInfo in a private field, read through reflection
        Field declaredField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is private to the SDK class, so access must be opened before get, or get
        // throws IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast assumes the field holds an AdInfo; any other type throws ClassCastException to
        // the caller.
        AdInfo adInfo = (AdInfo) declaredField.get(fullScreenAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adInfo;
    }

    /**
     * Always returns true, with no check on fullScreenAd.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Plays the loaded ad in the given activity; if any guard fails the method does nothing and
     * fires no callback.
     */
    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied to a local once, so the null and enable checks look at a single
        // reference.
        KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenAd;
        // All three conditions are needed: a stored ad, the SDK saying it is still enabled, and a
        // non-null activity to show it in.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable() && activity != null) {
            // Playback config with landscape turned off, so the SDK shows the ad in portrait.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            String str = StringDecoder.decode("") + logPrefix;
            // The listener is attached before showFullScreenVideoAd, so it is in place when
            // playback begins; each callback reads the ad id, then forwards to adListener only if
            // it is non-null.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnClick(FullScreenAdHolder.this);
                    StringDecoder.decode("");
                    if (FullScreenAdHolder.getClickCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.getClickListener(FullScreenAdHolder.this).onAdClicked();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnDismiss(FullScreenAdHolder.this);
                    StringDecoder.decode("");
                    // A dismiss sends two events in a fixed order on the same listener:
                    // onAdDismissed first, then onAdClosed.
                    if (FullScreenAdHolder.getDismissCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.getDismissListener(FullScreenAdHolder.this).onAdDismissed();
                        FullScreenAdHolder.getCloseListener(FullScreenAdHolder.this).onAdClosed();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnPlayError(FullScreenAdHolder.this);
                    String str2 = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnPlayStart(FullScreenAdHolder.this);
                    StringDecoder.decode("");
                    // Play start is forwarded as onVideoStarted; a null adListener drops it.
                    if (FullScreenAdHolder.getPlayStartCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.getPlayStartListener(FullScreenAdHolder.this).onVideoStarted();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnVideoEnd(FullScreenAdHolder.this);
                    StringDecoder.decode("");
                    // Natural end of playback is forwarded as onVideoFinished, separate from a
                    // skip.
                    if (FullScreenAdHolder.getVideoEndCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.getVideoEndListener(FullScreenAdHolder.this).onVideoFinished();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    FullScreenAdHolder.getPosIdOnSkip(FullScreenAdHolder.this);
                    StringDecoder.decode("");
                    // A skip is forwarded as onSkippedVideo; whether onPageDismiss follows is up
                    // to the SDK.
                    if (FullScreenAdHolder.getSkipCheckListener(FullScreenAdHolder.this) != null) {
                        FullScreenAdHolder.getSkipListener(FullScreenAdHolder.this).onSkippedVideo();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259642L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }
            });
            // Starts playback with the portrait config; events from then on come through the
            // listener set above.
            fullScreenAd.showFullScreenVideoAd(activity, build);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259643L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
