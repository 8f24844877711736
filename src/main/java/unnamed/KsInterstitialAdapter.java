/*
 * Adapts a Kuaishou SDK interstitial ad to this module's bidding ad base class. loadAd passes the
 * load request to runWhenSdkReady. The load callback keeps the first returned ad, passes its media
 * extra info to applyExtras and attaches an interaction listener that forwards show, page-dismiss,
 * click and skip events to the inherited AdListener. show then plays the stored ad in a
 * caller-supplied Activity, with a sound setting derived from the inherited videoSoundMode. The
 * ksAd and interactionListener fields carry state from the asynchronous load callback to show and
 * findAdTarget, so a load must succeed before either of them can act on an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Besides its own two fields, it uses adListener, logPrefix, videoSoundMode, finishLoad,
 * onLoadFailed, onLoadSuccess, applyExtras, buildScene and runWhenSdkReady from the base class
 * chain. The static helpers at the bottom wrap those members for the anonymous callbacks.
 */
public class KsInterstitialAdapter extends KuaishouBidAd {
    /**
     * Built anew on each successful load and stored here so that show can attach it again just
     * before display; it is null until the first successful load.
     */
    public KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * The first ad from the most recent non-empty load result; it is null before any such load.
     * show guards against null, but findAdTarget dereferences it directly.
     */
    public KsInterstitialAd ksAd;
    /**
     * Prefix joined into the log text that each SDK callback builds.
     */
    public String logTag = StringDecoder.decode("");

    /**
     * Passes every argument unchanged to the base constructor and sets no state of its own, so
     * ksAd and interactionListener start out null.
     */
    public KsInterstitialAdapter(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, str);
    }

    /**
     * Issues one asynchronous interstitial request built from the base class's scene builder. The
     * outcome arrives later through the anonymous listener: onError and an empty list report
     * failure, while a non-empty list stores the ad and reports success.
     */
    private void requestInterstitialAd() {
        // Start time for the elapsed-time check at the end of the method; the elapsed milliseconds
        // are printed only when they exceed the constant. Every method in this class repeats this
        // pattern.
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                KsInterstitialAdapter.getErrorTag(KsInterstitialAdapter.this);
                String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("") + i + StringDecoder.decode("") + str;
                // finishLoad runs before onLoadFailed, matching the order used for an empty
                // result, so the base class sees the load end before it gets the failure text.
                KsInterstitialAdapter.notifyRequestError(KsInterstitialAdapter.this);
                // The failure text is the numeric code, a separator and the SDK message; for
                // example, code 5 with message "m" gives a string that starts with 5 and ends with
                // m.
                KsInterstitialAdapter.setErrorTag(KsInterstitialAdapter.this, i + StringDecoder.decode("") + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259650L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onRequestResult(int i) {
                long currentTimeMillis = System.currentTimeMillis();
                KsInterstitialAdapter.getRequestTag(KsInterstitialAdapter.this);
                String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("") + i;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259650L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                KsInterstitialAdapter.getLoadTag(KsInterstitialAdapter.this);
                String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("") + list;
                // A null or empty list is handled as a load failure with a fixed message, and the
                // early return leaves ksAd as it was, so an ad stored by an earlier successful
                // load stays in place.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdapter.notifyLoadFail(KsInterstitialAdapter.this);
                    KsInterstitialAdapter.setLoadFailTag(KsInterstitialAdapter.this, StringDecoder.decode(""));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1731645259650L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                    return;
                }
                // Only index 0 is kept; in a three-ad result, the second and third ads are
                // dropped.
                KsInterstitialAdapter.setKsAd(KsInterstitialAdapter.this, list.get(0));
                // Extras are applied before the listener is attached and before success is
                // reported, so the base class already has them when onLoadSuccess runs.
                KsInterstitialAdapter.this.applyExtras(KsInterstitialAdapter.getKsAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // A fresh listener is created on each successful load and kept in the field. Its
                // methods forward only shown, closed, clicked and skipped events; the video start,
                // end and error events and the SDK's own onAdClosed are only logged.
                KsInterstitialAdapter.setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onVideoPlayEnd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getVideoEndTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getShowTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        // The null check and the forwarded call read the same adListener field
                        // through two different accessors, so onAdShown is skipped when no
                        // listener was supplied.
                        if (KsInterstitialAdapter.getShowCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getShowListener(KsInterstitialAdapter.this).onAdShown();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getDismissTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        if (KsInterstitialAdapter.getCloseCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getDismissCallback(KsInterstitialAdapter.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getVideoErrorTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getClickTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        // Clicks are forwarded only when adListener is non-null.
                        if (KsInterstitialAdapter.getCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getClickCallback(KsInterstitialAdapter.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getCloseTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getSkipTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        // A skip reaches the listener as onSkippedVideo, guarded by the same null
                        // check used for the other forwarded events.
                        if (KsInterstitialAdapter.getSkipCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getSkipCallback(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        KsInterstitialAdapter.getVideoStartTag(KsInterstitialAdapter.this);
                        String logText = KsInterstitialAdapter.this.logTag + StringDecoder.decode("");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645259650L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }
                });
                // Attaching the listener right after the load means any callbacks the SDK raises
                // before show still reach this adapter; show attaches the same listener again.
                KsInterstitialAdapter.getKsAd(KsInterstitialAdapter.this).setAdInteractionListener(KsInterstitialAdapter.getInteractionListener(KsInterstitialAdapter.this));
                // With a null adListener, the ad is stored but onLoadSuccess is not called, so the
                // base class never hears of the successful load.
                if (KsInterstitialAdapter.getLoadCheckCallback(KsInterstitialAdapter.this) != null) {
                    KsInterstitialAdapter.this.onLoadSuccess();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645259650L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        // This measures only the time taken to issue the request, because the listener callbacks
        // run after this method returns.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(new Runnable() {
            public void run() {
                KsInterstitialAdapter.this.requestInterstitialAd();
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public Object findAdTarget() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps its ad template in a private field, read it by reflection
        Field declaredField = this.ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Without setAccessible, reading the non-public field would throw IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.ksAd);
        // A template whose adInfoList holds two entries yields the entry at index 0; an empty list
        // or a null template yields null.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adInfo;
    }

    @Override
    public boolean isInteractive() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.ksAd == null || activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1731645259650L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return;
        }
        String showText = StringDecoder.decode("") + logPrefix;
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
        // Setting the listener again right before display keeps the callbacks routed to this
        // adapter for this showing.
        this.ksAd.setAdInteractionListener(this.interactionListener);
        // Mode 0 leaves the SDK's default sound setting untouched; mode 1 disables sound; any
        // other value enables it, so mode 2 gives setVideoSoundEnable(true).
        int soundMode = videoSoundMode;
        if (soundMode != 0) {
            build.setVideoSoundEnable(soundMode != 1);
        }
        // The config built above, with any sound change, is passed together with the Activity to
        // the SDK's display call.
        this.ksAd.showInterstitialAd(activity, build);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adSourceType;
    }

    /**
     * Returns the inherited adListener; the load callback uses it as the null check before
     * onLoadSuccess.
     */
    public static AdListener getLoadCheckCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259651L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener, used by onAdShow as its null check.
     */
    public static AdListener getShowCheckCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener unchanged.
     */
    public static AdListener getLoadCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259651L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Stores the ad as the adapter's current ksAd and returns the same reference.
     */
    public static KsInterstitialAd setKsAd(KsInterstitialAdapter ksInterstitialAdapter, KsInterstitialAd ksInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.ksAd = ksInterstitialAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return ksInterstitialAd;
    }

    /**
     * Forwards the combined code-and-message text to the base onLoadFailed; onError calls it after
     * finishLoad.
     */
    public static void setErrorTag(KsInterstitialAdapter ksInterstitialAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the inherited adListener, used by onAdClicked as its null check.
     */
    public static AdListener getCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener, on which onPageDismiss calls onAdClosed.
     */
    public static AdListener getDismissCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Stores the listener so that both the load callback and show can attach it, and returns the
     * same reference.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter ksInterstitialAdapter, KsInterstitialAd.AdInteractionListener adInteractionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.interactionListener = adInteractionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adInteractionListener;
    }

    /**
     * Returns the stored interaction listener, which is null before the first successful load.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener adInteractionListener = ksInterstitialAdapter.interactionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259651L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adInteractionListener;
    }

    /**
     * Returns the inherited adListener, used by onPageDismiss as its null check.
     */
    public static AdListener getCloseCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener, on which onAdShow calls onAdShown.
     */
    public static AdListener getShowListener(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Ends the load through the base finishLoad; it is used on the empty-result path before
     * setLoadFailTag.
     */
    public static void notifyLoadFail(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.finishLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the inherited adListener, on which onAdClicked calls onAdClicked.
     */
    public static AdListener getClickCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener, on which onSkippedAd calls onSkippedVideo.
     */
    public static AdListener getSkipCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adListener, used by onSkippedAd as its null check.
     */
    public static AdListener getSkipCheckCallback(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = ksInterstitialAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the current ksAd; the load callback reads it back right after storing it, so there
     * it is non-null.
     */
    public static KsInterstitialAd getKsAd(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd ksInterstitialAd = ksInterstitialAdapter.ksAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return ksInterstitialAd;
    }

    /**
     * Same forwarding to onLoadFailed as setErrorTag, but used with the fixed empty-result
     * message.
     */
    public static void setLoadFailTag(KsInterstitialAdapter ksInterstitialAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onInterstitialAdLoad.
     */
    public static String getLoadTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onError.
     */
    public static String getErrorTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onVideoPlayError.
     */
    public static String getVideoErrorTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onAdClicked.
     */
    public static String getClickTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of the SDK's onAdClosed.
     */
    public static String getCloseTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onSkippedAd.
     */
    public static String getSkipTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onVideoPlayStart.
     */
    public static String getVideoStartTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Ends the load through the base finishLoad; onError calls it before setErrorTag reports the
     * failure text.
     */
    public static void notifyRequestError(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialAdapter.finishLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onPageDismiss.
     */
    public static String getDismissTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onAdShow.
     */
    public static String getShowTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onVideoPlayEnd.
     */
    public static String getVideoEndTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited logPrefix; it is called at the start of onRequestResult.
     */
    public static String getRequestTag(KsInterstitialAdapter ksInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksInterstitialAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645259650L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }
}
