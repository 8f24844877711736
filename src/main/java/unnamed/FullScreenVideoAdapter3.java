/*
 * Wraps an openadsdk full-screen video ad so it fits the CsjBiddingAd life cycle of load, report,
 * show and release. loadAd asks the SDK for an ad using the slot from buildAdSlot. A successful
 * load stores the TTFullScreenVideoAd, passes its extra info to handleExtras, attaches a download
 * listener and an interaction listener, and then reports success. That interaction listener
 * forwards show, click, close, completion and skip events to the shared adListener and to
 * AdEnvironment. A failed load destroys the adapter and reports the error, while show later plays
 * the stored ad in an Activity. The static accessors let the anonymous callback classes read or
 * write the adapter's fields, and several differently named accessors return the same field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

@Deprecated
public class FullScreenVideoAdapter3 extends CsjBiddingAd {
    /**
     * Holds the ad the SDK delivered. It stays null until onFullScreenVideoAdLoad stores it
     * through setFullScreenVideoAd. show and getExtraJson read this field directly, so before a
     * successful load show does nothing and getExtraJson decodes a null ad.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built inside the load callback and kept so show can attach it to the ad again just before
     * playing. It is null until the first successful load, and each later successful load replaces
     * it.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument unchanged to CsjBiddingAd. This class sets none of its own fields here,
     * so both stay null until loadAd gets a result.
     */
    public FullScreenVideoAdapter3(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, str);
    }

    /**
     * Lets the anonymous load callback write the private-looking state through a static call. It
     * returns the same ad it was given, and the caller ignores that return value.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter3 fullScreenVideoAdapter, TTFullScreenVideoAd fullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdapter.fullScreenVideoAd = fullScreenVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return fullScreenVideoAd;
    }

    /**
     * Delegates to the inherited destroy(). onError calls this before reporting the failure, so
     * teardown comes first.
     */
    public static void release(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdapter.destroy();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the inherited logPrefix field, not a URL. getCachedUrl, getVideoUrl, getRequestTag,
     * getDisplayTitle, getAdUrl, getAdCode, getCachedVideoUrl, getShowTag, getLoadTag and
     * getLoadedVideoUrl return that same field. Changing logPrefix therefore changes what every
     * one of them gives back.
     */
    public static String getPlayUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the shared adListener. Every AdListener accessor in this class reads this single
     * field, whatever its name (close, click, skip, show, load or completion). So a null test made
     * through one accessor also covers the call made through another.
     */
    public static AdListener getVideoCompleteDelegate(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Read by onSkippedVideo for its null test, with getSkipHandler making the actual call. Both
     * read adListener.
     */
    public static AdListener getSkipDelegate(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns the inherited adContainer, which getShowInfoHolder also returns. onAdShow tests it
     * only for null, to choose what it records in AdEnvironment.
     */
    public static AdContainer getShowInfo(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdContainer adContainer = fullScreenVideoAdapter.adContainer;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adContainer;
    }

    /**
     * Used by onVideoComplete as the guard before getVideoCompleteDelegate fires onVideoFinished.
     * Both return the same listener.
     */
    public static AdListener getVideoCompleteCallback(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Returns getAdId(), the same value getShowSlotId and getSlotId return. Only the load and show
     * callbacks call these accessors, each while building a message string.
     */
    public static String getPlacementId(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Guards the onLoadSuccess call in onFullScreenVideoAdLoad. If adListener is null, success is
     * never reported, even though the ad has been stored.
     */
    public static AdListener getLoadCallback(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260727L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Called by onAdShow only after getShowDelegate has confirmed adListener is non-null, so
     * onAdShown cannot hit a null receiver there.
     */
    public static AdListener getShowCallback(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    public static String getCachedUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns whatever setInteractionListener last stored. onFullScreenVideoAdLoad reads it right
     * after storing it, so there it returns the newly built listener.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = fullScreenVideoAdapter.interactionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return listener;
    }

    public static String getShowSlotId(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static String getSlotId(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.getAdId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static String getVideoUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static String getRequestTag(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Paired with getCloseDelegate in onAdClose: both read adListener, which getCloseHolder has
     * already checked for null.
     */
    public static AdListener getCloseCallback(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Ignores its adapter argument and returns the Application held by SdkConfig.
     * AdEnvironment.getInstance is keyed on that Application in onAdShow. getApplicationRef
     * returns the same value and is used on completion.
     */
    public static Application getApplication(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = SdkConfig.getApplication();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return application;
    }

    /**
     * Same field as getShowInfo. A non-null container makes onAdShow record getPositionId(); a
     * null container makes it record an empty string.
     */
    public static AdContainer getShowInfoHolder(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdContainer adContainer = fullScreenVideoAdapter.adContainer;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adContainer;
    }

    public static String getDisplayTitle(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static AdListener getCloseDelegate(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Reads the field written by setFullScreenVideoAd. In onFullScreenVideoAdLoad it is called
     * only after that write, so there it returns the ad the SDK just passed in.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd ad = fullScreenVideoAdapter.fullScreenVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return ad;
    }

    public static String getAdUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static AdListener getShowDelegate(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Stores the listener and returns it. loadAd discards the return value and reads the field
     * back through getInteractionListener when attaching it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter3 fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdapter.interactionListener = listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return listener;
    }

    /**
     * Forwards the text to the inherited onLoadFailed. onError builds that text from the SDK error
     * code, the string from StringDecoder.decode, and the SDK message, in that order.
     */
    public static void reportError(FullScreenVideoAdapter3 fullScreenVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdapter.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the same adListener as the other listener accessors. Nothing in this class calls it.
     */
    public static AdListener getLoadNotifier(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260727L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * Same lookup as getApplication. onVideoComplete uses it to reach the AdEnvironment instance
     * whose onComplete it calls.
     */
    public static Application getApplicationRef(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = SdkConfig.getApplication();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return application;
    }

    public static String getAdCode(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static String getCachedVideoUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260727L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Makes the onSkippedVideo call after getSkipDelegate's null test. Both read adListener.
     */
    public static AdListener getSkipHandler(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * The guard for click forwarding in onAdVideoBarClick, paired with getClickNotifier, which
     * makes the onAdClicked call.
     */
    public static AdListener getClickHandler(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    public static String getShowTag(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static String getLoadTag(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static AdListener getClickNotifier(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    /**
     * The guard for the two close notifications in onAdClose. One null test covers both calls,
     * because all three accessors there read adListener.
     */
    public static AdListener getCloseHolder(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = fullScreenVideoAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adListener;
    }

    public static String getLoadedVideoUrl(FullScreenVideoAdapter3 fullScreenVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdapter.logPrefix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Starts the SDK request and returns before any answer arrives. The result comes back later
     * through the anonymous listener's callbacks, so callers must not expect fullScreenVideoAd to
     * be set when this method returns.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // createAdNative2 and buildAdSlot are inherited. getBiddingToken builds its slot with the
        // same buildAdSlot, so the token request and this load request both use slots from one
        // builder.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            // i is the SDK error code and str its message. The handler destroys the adapter and
            // then reports the failure. It never touches fullScreenVideoAd, so any ad stored by an
            // earlier successful load stays in the field.
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                FullScreenVideoAdapter3.getCachedUrl(FullScreenVideoAdapter3.this);
                String message = toString() + StringDecoder.decode("") + FullScreenVideoAdapter3.getRequestTag(FullScreenVideoAdapter3.this) + StringDecoder.decode("") + FullScreenVideoAdapter3.getSlotId(FullScreenVideoAdapter3.this) + StringDecoder.decode("") + i + StringDecoder.decode("") + str;
                // Teardown runs before onLoadFailed. Anything reacting to the failure therefore
                // sees an adapter on which destroy() has already run.
                FullScreenVideoAdapter3.release(FullScreenVideoAdapter3.this);
                // The failure text is the code, then the decoded separator, then the message. For
                // code 40001 and message "no fill", it is "40001" plus the separator plus "no
                // fill".
                FullScreenVideoAdapter3.reportError(FullScreenVideoAdapter3.this, i + StringDecoder.decode("") + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645260726L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            // The cache-complete callbacks change no state and notify no listener. Success is
            // reported from onFullScreenVideoAdLoad instead, so a listener can hear the ad loaded
            // before its video has been cached.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                FullScreenVideoAdapter3.getCachedVideoUrl(FullScreenVideoAdapter3.this);
                String message = toString() + StringDecoder.decode("");
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645260726L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            // The ad passed here is not stored. The adapter keeps only the instance delivered to
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645260726L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            // Runs when the SDK hands over a loaded ad. The steps that follow depend on their
            // order: the ad is stored before any read, and the listener is stored before it is
            // attached.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                FullScreenVideoAdapter3.getLoadedVideoUrl(FullScreenVideoAdapter3.this);
                String message = toString() + StringDecoder.decode("") + FullScreenVideoAdapter3.getLoadTag(FullScreenVideoAdapter3.this) + StringDecoder.decode("") + FullScreenVideoAdapter3.getPlacementId(FullScreenVideoAdapter3.this);
                // This write must come first. The next lines reach the ad only through
                // getFullScreenVideoAd, which returns null without it.
                FullScreenVideoAdapter3.setFullScreenVideoAd(FullScreenVideoAdapter3.this, tTFullScreenVideoAd);
                // Passes the ad's media extra info to the inherited handleExtras before success is
                // reported, so that state is in place when listeners react.
                FullScreenVideoAdapter3.this.handleExtras(FullScreenVideoAdapter3.getFullScreenVideoAd(FullScreenVideoAdapter3.this).getMediaExtraInfo());
                // The download listener is constructed with this adapter, linking the ad's
                // download events to it rather than to the SDK callback object.
                FullScreenVideoAdapter3.getFullScreenVideoAd(FullScreenVideoAdapter3.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter3.this));
                // A new interaction listener is built on each successful load and replaces the
                // previous one. Its callbacks forward SDK events to adListener and AdEnvironment.
                FullScreenVideoAdapter3.setInteractionListener(FullScreenVideoAdapter3.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // Reports the impression to adListener when one exists, then records a value
                    // in AdEnvironment whether or not the listener is present.
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        FullScreenVideoAdapter3.getDisplayTitle(FullScreenVideoAdapter3.this);
                        String message = StringDecoder.decode("") + FullScreenVideoAdapter3.getShowTag(FullScreenVideoAdapter3.this) + StringDecoder.decode("") + FullScreenVideoAdapter3.getShowSlotId(FullScreenVideoAdapter3.this);
                        if (FullScreenVideoAdapter3.getShowDelegate(FullScreenVideoAdapter3.this) != null) {
                            FullScreenVideoAdapter3.getShowCallback(FullScreenVideoAdapter3.this).onAdShown();
                        }
                        // getPositionId() resolves to the enclosing adapter's method.
                        // AdEnvironment receives that id when adContainer is non-null, and an
                        // empty string otherwise.
                        AdEnvironment.getInstance(FullScreenVideoAdapter3.getApplication(FullScreenVideoAdapter3.this)).setInfo(FullScreenVideoAdapter3.getShowInfoHolder(FullScreenVideoAdapter3.this) != null ? getPositionId() : "");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645260726L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    // The video-bar click is the only SDK event this adapter turns into
                    // onAdClicked.
                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        FullScreenVideoAdapter3.getAdCode(FullScreenVideoAdapter3.this);
                        StringDecoder.decode("");
                        if (FullScreenVideoAdapter3.getClickHandler(FullScreenVideoAdapter3.this) != null) {
                            FullScreenVideoAdapter3.getClickNotifier(FullScreenVideoAdapter3.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645260726L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    // Sends two notifications, onAdDismissed first and then onAdClosed, under one
                    // null check. A listener therefore sees both events, in that order, for each
                    // close.
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        FullScreenVideoAdapter3.getAdUrl(FullScreenVideoAdapter3.this);
                        StringDecoder.decode("");
                        if (FullScreenVideoAdapter3.getCloseHolder(FullScreenVideoAdapter3.this) != null) {
                            FullScreenVideoAdapter3.getCloseDelegate(FullScreenVideoAdapter3.this).onAdDismissed();
                            FullScreenVideoAdapter3.getCloseCallback(FullScreenVideoAdapter3.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645260726L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    // The listener's onVideoFinished is guarded, but AdEnvironment.onComplete runs
                    // even when adListener is null, so completion is always recorded there.
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        FullScreenVideoAdapter3.getPlayUrl(FullScreenVideoAdapter3.this);
                        StringDecoder.decode("");
                        if (FullScreenVideoAdapter3.getVideoCompleteCallback(FullScreenVideoAdapter3.this) != null) {
                            FullScreenVideoAdapter3.getVideoCompleteDelegate(FullScreenVideoAdapter3.this).onVideoFinished();
                        }
                        AdEnvironment.getInstance(FullScreenVideoAdapter3.getApplicationRef(FullScreenVideoAdapter3.this)).onComplete();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645260726L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }

                    // Forwards a skip to adListener's onSkippedVideo when a listener exists.
                    // Nothing is recorded in AdEnvironment for skips.
                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        FullScreenVideoAdapter3.getVideoUrl(FullScreenVideoAdapter3.this);
                        StringDecoder.decode("");
                        if (FullScreenVideoAdapter3.getSkipDelegate(FullScreenVideoAdapter3.this) != null) {
                            FullScreenVideoAdapter3.getSkipHandler(FullScreenVideoAdapter3.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1731645260726L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }
                });
                // Attaches the listener stored just above, read back through the accessor. show
                // attaches the same field again before playing.
                FullScreenVideoAdapter3.getFullScreenVideoAd(FullScreenVideoAdapter3.this).setFullScreenVideoAdInteractionListener(FullScreenVideoAdapter3.getInteractionListener(FullScreenVideoAdapter3.this));
                // Success is reported only when adListener exists. With no listener, the ad is
                // still stored and show can still play it, but onLoadSuccess never runs.
                if (FullScreenVideoAdapter3.getLoadCallback(FullScreenVideoAdapter3.this) != null) {
                    FullScreenVideoAdapter3.this.onLoadSuccess();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1731645260726L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns true without looking at fullScreenVideoAd. Whether an ad is actually present is
     * decided by show's null check, which does nothing when no ad has loaded.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Returns getExtraJson's result typed as Object. Because both methods declare Throwable,
     * anything thrown by decodeResponse reaches the caller unchanged.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraJson = getExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return extraJson;
    }

    /**
     * Asks the SDK's ad manager for a token for a fresh buildAdSlot() result, passing the other
     * two arguments as fixed values. The token is returned as is, with no caching.
     */
    @Override
    public String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return biddingToken;
    }

    /**
     * Plays the stored ad only when both it and the Activity are non-null. Otherwise it returns
     * silently and tells no listener that nothing was shown.
     */
    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd tTFullScreenVideoAd = this.fullScreenVideoAd;
        if (tTFullScreenVideoAd != null && activity != null) {
            // Re-attaches the stored interaction listener right before playing, so the show,
            // click, close and completion callbacks reach this adapter's current listener.
            tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Passes the field to the inherited decodeResponse as it stands. Called before a successful
     * load, it passes null.
     */
    public JSONObject getExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject decodeResponse = decodeResponse(this.fullScreenVideoAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1731645260726L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return decodeResponse;
    }

    /**
     * A fixed tag for every instance. The value does not depend on load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
