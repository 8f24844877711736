/*
 * Adapts a full-screen interstitial ad from the imported ad SDK to the bidding ad base class.
 * loadAd builds a UnifiedInterstitialAD with an anonymous listener, passes the stored bid token
 * when there is one, applies the sound option and starts the load. SDK callbacks then flow back
 * into base-class hooks: a received ad reports its eCPM and extras and sets loadSuccess, a failure
 * ends the load and reports the error, and open, click, exposure, close and video-complete events
 * reach the shared adListener. The unifiedAd field is the state that later calls depend on: show,
 * price reporting, the win notice and destroy each do nothing while it is null, so loadAd must run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Although it builds on the bidding reward-video base class and reports REWARD_VIDEO as its source
 * type, the ad it drives is the SDK's interstitial, loaded and shown in full-screen mode.
 */
public class InterstitialAdAdapter extends BiddingRewardVideoAd {
    /**
     * Stays null until loadAd passes its activity check. It is replaced on each load that gets
     * past that check, and destroy does not clear it.
     */
    public UnifiedInterstitialAD unifiedAd;

    /**
     * Every argument goes straight to the base constructor, so the only state the adapter adds is
     * unifiedAd.
     */
    public InterstitialAdAdapter(Context context, AdSlot2 callback,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener listener, AdContainer adConfig,
            String tag) {
        super(context, callback, positionConfig, listener,
                adConfig, tag);
    }

    @Override
    public void loadAd() {
        // Start time for the elapsed-time check that ends each exit path of this method.
        long uptimeTime = System.currentTimeMillis();
        // Without an activity the SDK object cannot be built, so the load is ended and failed at
        // once. finishLoad runs before onLoadFailed, which is the same order the onNoAD callback
        // uses.
        if (getActivity() == null) {
            String decodedNoActivity = StringDecoder.decode("");
            finishLoad();
            onLoadFailed(decodedNoActivity);
            // The toast appears only in debug builds. It uses the constructor's context, because
            // no activity is available on this path.
            if (SdkConfig.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + this.logPrefix + " " + decodedNoActivity, 0).show();
            }
            long uptimeTime2 = System.currentTimeMillis();
            long j = uptimeTime2 - uptimeTime;
            // The elapsed milliseconds are printed only when they exceed this constant; otherwise
            // the method just returns. Every method in the class ends with the same pattern, using
            // this value or one that is smaller by one.
            if (j <= 1731645265816L) {
                return;
            }
            System.out.println(j + "");
            return;
        }

        // The listener is created before unifiedAd is assigned, but its callbacks run only after
        // loadFullScreenAD. By then the field holds the new object, so each callback reads the
        // field rather than a captured copy.
        UnifiedInterstitialADListener videoListener = new UnifiedInterstitialADListener() {
            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADReceive() {
                long uptimeTime2 = System.currentTimeMillis();
                String msg = StringDecoder.decode("");
                // Price and extras are pushed to the base class before loadSuccess is set and
                // onLoadSuccess fires, so both are already recorded by the time the success
                // callback runs.
                notifyPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                onExtrasReceived(unifiedAd.getExtraInfo());
                loadSuccess = true;
                // loadSuccess becomes true even when no listener is attached; only the success
                // callback is skipped.
                if (adListener != null) {
                    onLoadSuccess();
                }
                // Video callbacks are registered only after an ad has been received, so no media
                // listener is ever attached for a load that fails.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    // The init, loading, ready, start, pause, page-open and page-close callbacks
                    // each build a local message and time themselves. None of them forwards
                    // anything to adListener.
                    @Override
                    public void onVideoInit() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoLoading() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }


                    @Override
                    public void onVideoReady(long videoDuration) {
                        long j2 = System.currentTimeMillis();
                        // The duration reported by the SDK goes only into this local string;
                        // nothing in the adapter stores it.
                        String msg2 = StringDecoder.decode("") + videoDuration;
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoStart() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoPause() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoComplete() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        // The check and the call both resolve to the adListener field, so
                        // onVideoFinished is reached only when a listener is set.
                        if(adListener!=null)
                        {
                            getVideoCompleteListener(InterstitialAdAdapter.this).onVideoFinished();
                        }

                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long j2 = System.currentTimeMillis();
                        // When adError is null, only the decoded prefix is built. Otherwise the
                        // SDK message and then the code are appended, each after its own decoded
                        // separator.
                        String errorMsg = StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }

                    @Override
                    public void onVideoPageClose() {
                        long j2 = System.currentTimeMillis();
                        String msg2 = StringDecoder.decode("");
                        long j3 = System.currentTimeMillis() - j2;
                        if (j3 <= 1731645265815L) {
                            return;
                        }
                        System.out.println(j3 + "");
                    }
                });
                // Measures the whole onADReceive callback, including the listener notification and
                // the media-listener setup.
                long j3 = System.currentTimeMillis() - uptimeTime2;
                if (j3 <= 1731645265815L) {
                    return;
                }
                System.out.println(j3 + "");


            }

            @Override
            public void onNoAD(AdError adError) {
                long j3 = System.currentTimeMillis();
                // Passes an empty price, 0 and 3 to the bidding report before the load is ended.
                InterstitialAdAdapter.this.sendBiddingReport("", 0, 3);
                String noAdMsg = StringDecoder.decode("") + adError.getErrorMsg();
                // markLoadEnded calls finishLoad, and then reportLoadError calls onLoadFailed with
                // the error code, a decoded separator and the SDK message. For example, code 100
                // and message "x" give "100", then the separator, then "x".
                markLoadEnded(InterstitialAdAdapter.this);
                InterstitialAdAdapter.reportLoadError(InterstitialAdAdapter.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            // Opening the ad is only timed here; it is not forwarded to adListener.
            @Override
            public void onADOpened() {
                long j3 = System.currentTimeMillis();
                String adOpenMsg = StringDecoder.decode("");
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            // Leaving the application only runs the elapsed-time check; nothing is forwarded.
            @Override
            public void onADLeftApplication() {
                long j3 = System.currentTimeMillis();
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            @Override
            public void onADClosed() {
                long j3 = System.currentTimeMillis();
                String closeMsg = StringDecoder.decode("");
                // The null check and both calls go through different accessors, but all of them
                // return adListener. So onAdDismissed and then onAdClosed fire together, in that
                // order, and only when a listener exists.
                if (InterstitialAdAdapter.getDismissHandler(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getCloseListener(InterstitialAdAdapter.this).onAdDismissed();
                    InterstitialAdAdapter.getAdCloseListener(InterstitialAdAdapter.this).onAdClosed();
                }
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            @Override
            public void onADClicked() {
                long j3 = System.currentTimeMillis();
                String clickMsg = StringDecoder.decode("");
                // A click reaches onAdClicked on the same adListener, and only when it is
                // non-null.
                if (InterstitialAdAdapter.getListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getClickListener(InterstitialAdAdapter.this).onAdClicked();
                }
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            @Override
            public void onADExposure() {
                long j3 = System.currentTimeMillis();
                String exposeMsg = StringDecoder.decode("");
                // Exposure is reported to adListener as onAdShown. This is the only place the
                // adapter signals that the ad was displayed.
                if (InterstitialAdAdapter.getShowListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getExposureListener(InterstitialAdAdapter.this).onAdShown();
                }

                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            // Render success is not forwarded and does not change loadSuccess.
            @Override
            public void onRenderSuccess() {
                long j3 = System.currentTimeMillis();
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            // Render failure is likewise not forwarded. It does not clear loadSuccess or call
            // onLoadFailed.
            @Override
            public void onRenderFail() {
                long j3 = System.currentTimeMillis();
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }

            // Video caching is only timed; readiness is already signalled from onADReceive.
            @Override
            public void onVideoCached() {
                long j3 = System.currentTimeMillis();
                String cachedMsg = StringDecoder.decode("");
                long j32 = System.currentTimeMillis() - j3;
                if (j32 <= 1731645265815L) {
                    return;
                }
                System.out.println(j32 + "");
            }
        };

        Activity activity = getActivity();
        // A null or empty bidToken selects the plain three-argument constructor. Otherwise the
        // token goes to the five-argument constructor, with null in the fourth position.
        if (TextUtils.isEmpty(this.bidToken)) {
            unifiedAd = new UnifiedInterstitialAD(activity, getAdId(), videoListener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, getAdId(), videoListener,null,bidToken);
        }
        // Options are applied after the object exists and before loading starts, because
        // applyVideoOption does nothing while unifiedAd is null.
        applyVideoOption();
        // The outcome arrives later through the listener's onADReceive or onNoAD, not as a return
        // value.
        unifiedAd.loadFullScreenAD();

        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    // A mute mode of 0 leaves the SDK's video defaults untouched.
    public final void applyVideoOption() {
        long uptimeTime = System.currentTimeMillis();
        // Mode 1 mutes both autoplay and the detail page. Any other non-zero mode, such as 2,
        // makes isAutoMute false and sets both to unmuted.
        if (unifiedAd != null && this.videoSoundMode != 0) {
            boolean isAutoMute = (this.videoSoundMode == 1);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isAutoMute)
                    .setDetailPageMuted(isAutoMute)
                    .build();
            unifiedAd.setVideoOption(videoOption);
        }

        // The elapsed time covers building and applying the options, or only the check when they
        // are skipped.
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Returns true on every path, whether or not an ad has loaded; loadSuccess is not consulted.
     */
    @Override
    public boolean isReady() {
        long uptimeTime = System.currentTimeMillis();
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return true;
        }
        System.out.println(uptimeTime2 + "");
        return true;
    }

    /**
     * Does nothing before loadAd has created unifiedAd.
     */
    @Override
    public void reportPriceResult(String price, int result) {
        long uptimeTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + price + StringDecoder.decode("") + result;

            // Passes result as the first argument, the constant 1 as the second and the price
            // string as the third, in that order.
            unifiedAd.sendLossNotification(result, 1, price);
        }
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Delegates to getAdInfoJson, so any Throwable from parseBidResponse reaches the caller
     * unchanged.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        long uptimeTime = System.currentTimeMillis();
        JSONObject adInfoJson = getAdInfoJson();
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adInfoJson;
        }
        System.out.println(uptimeTime2 + "");
        return adInfoJson;
    }

    /**
     * Sends a win notice carrying the base class's floorPrice through the LiteAbstractAD
     * supertype. The notice is skipped while unifiedAd is null.
     */
    @Override
    public void reportWinFallback() {
        long uptimeTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            ((LiteAbstractAD<?>) unifiedAd).sendWinNotification(floorPrice);
        }
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Like isReady, this returns true on every path, independent of load state.
     */
    @Override
    public boolean isAvailable() {
        long uptimeTime = System.currentTimeMillis();
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return true;
        }
        System.out.println(uptimeTime2 + "");
        return true;
    }

    /**
     * Shows the ad on the activity passed in, which may differ from the one used at load time. A
     * call before loadAd returns without showing anything.
     */
    @Override
    public void show(Activity activity) {
        long uptimeTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * The base class is torn down first, then the SDK object. The unifiedAd reference itself is
     * kept after this call.
     */
    @Override
    public void destroy() {
        long uptimeTime = System.currentTimeMillis();
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }

        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Hands unifiedAd to the base-class parser as it is, which means null if loadAd has not yet
     * built it.
     */
    public JSONObject getAdInfoJson() throws Throwable {
        long uptimeTime = System.currentTimeMillis();
        JSONObject jSONObject = parseBidResponse(unifiedAd);
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return jSONObject;
        }
        System.out.println(uptimeTime2 + "");
        return jSONObject;
    }

    /**
     * Returns a fixed constant regardless of load state or bid token.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long uptimeTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adSourceType;
        }
        System.out.println(uptimeTime2 + "");
        return adSourceType;
    }

    /**
     * Static wrapper that lets the anonymous listener call finishLoad on the outer adapter.
     */
    public static void markLoadEnded(InterstitialAdAdapter interstitialAdAdapter) {
        long uptimeTime = System.currentTimeMillis();
        interstitialAdAdapter.finishLoad();
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Static wrapper that forwards the assembled error text to onLoadFailed on the given adapter.
     */
    public static void reportLoadError(InterstitialAdAdapter interstitialAdAdapter, String str) {
        long uptimeTime = System.currentTimeMillis();
        interstitialAdAdapter.onLoadFailed(str);
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return;
        }
        System.out.println(uptimeTime2 + "");
    }

    /**
     * Every AdListener accessor from here to the end returns the same adListener field, whatever
     * its name. A null check made through one accessor therefore covers a call made through
     * another, as onADClosed and onADClicked rely on.
     */
    public static AdListener getListener(InterstitialAdAdapter interstitialAdAdapter) {
        long uptimeTime = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(uptimeTime2 + "");
        return adEventListener;
    }

    /**
     * Used by onADExposure to call onAdShown once getShowListener has confirmed the field is
     * non-null.
     */
    public static AdListener getExposureListener(InterstitialAdAdapter interstitialAdAdapter) {
        long uptimeTime = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(uptimeTime2 + "");
        return adEventListener;
    }

    /**
     * Used by onADClosed for onAdClosed, which runs after onAdDismissed.
     */
    public static AdListener getAdCloseListener(InterstitialAdAdapter interstitialAdAdapter) {
        long uptimeTime = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(uptimeTime2 + "");
        return adEventListener;
    }

    /**
     * Used by onADClicked after getListener has checked the same field.
     */
    public static AdListener getClickListener(InterstitialAdAdapter interstitialAdAdapter) {
        long uptimeTime = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long uptimeTime2 = System.currentTimeMillis() - uptimeTime;
        if (uptimeTime2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(uptimeTime2 + "");
        return adEventListener;
    }


    /**
     * Used by onVideoComplete after the callback checks adListener directly.
     */
    public static AdListener getVideoCompleteListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }

    /**
     * Used by onADClosed for onAdDismissed, the first of its two calls.
     */
    public static AdListener getCloseListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }

    /**
     * Guards both close notifications in onADClosed; a null result skips both of them.
     */
    public static AdListener getDismissHandler(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }

    /**
     * Supplies the null check that gates onAdShown in onADExposure.
     */
    public static AdListener getShowListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }


    /**
     * A further alias for adListener, with the same behaviour as the accessors above.
     */
    public static AdListener getLoadedListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }

    /**
     * Writes loadSuccess and returns the value it was given. For example, setAdReady(a, false)
     * clears the flag and returns false.
     */
    public static boolean setAdReady(InterstitialAdAdapter interstitialAdAdapter, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdAdapter.loadSuccess = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return z;
        }
        System.out.println(currentTimeMillis2 + "");
        return z;
    }

    /**
     * Returns the adapter's unifiedAd, which is null before loadAd has built it.
     */
    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAdAdapter.unifiedAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return unifiedInterstitialAD;
        }
        System.out.println(currentTimeMillis2 + "");
        return unifiedInterstitialAD;
    }

    /**
     * Another alias that returns adListener unchanged, including when it is null.
     */
    public static AdListener getVideoListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }



    /**
     * The last alias for adListener; like the others it reads the field on each call, so it
     * reflects any listener set after construction.
     */
    public static AdListener getLoadListener(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adEventListener = interstitialAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1731645265816L) {
            return adEventListener;
        }
        System.out.println(currentTimeMillis2 + "");
        return adEventListener;
    }
}
