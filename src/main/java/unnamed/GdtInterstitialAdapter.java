/*
 * Adapts the com.qq.e unified interstitial ad to the bidding ad framework inherited from
 * BiddingRewardVideoAd. loadAd builds a UnifiedInterstitialAD with an inline listener, applies
 * muted video options and starts a full-screen load. The listener turns SDK events into framework
 * calls: receipt reports the price, extras and load success, no-ad finishes the load and reports
 * failure, and click, exposure and close are forwarded to adListener. show, reportPriceResult,
 * reportWinFallback and destroy all act on the interstitialAD field, so each of them does nothing
 * until loadAd has created that object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Besides the overridden lifecycle methods, the class has static accessors that the anonymous
 * listeners call with the outer instance. Every static getter except getInterstitialAD returns the
 * same inherited adListener field, so a null check through one getter guards a call made through
 * another.
 */
public class GdtInterstitialAdapter extends BiddingRewardVideoAd {
    /**
     * Stays null until loadAd gets past its activity check. Each later successful loadAd replaces
     * the reference without destroying the previous object.
     */
    public UnifiedInterstitialAD interstitialAD;

    /**
     * All arguments pass straight to the superclass. No SDK object is created here; that waits for
     * loadAd.
     */
    public GdtInterstitialAdapter(Context context, AdSlot2 config, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adManager, AdContainer adContainer, String rit) {
        super(context, config, positionConfigItem, adManager, adContainer, rit);
    }

    /**
     * The superclass is destroyed first and the SDK object second. The field keeps its reference
     * afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        // elapsed-time check whose threshold is never reached in practice
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Starts an asynchronous load. Its outcome arrives later through the listener: onADReceive on
     * success, onNoAD on failure.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor needs an Activity. Without one the load ends at once, with
        // finishLoad first and then onLoadFailed, the same order that onNoAD uses. A Toast is
        // shown only in debug builds. interstitialAD is left as it was.
        if (getActivity() == null) {
            String error = StringDecoder.decode("");
            finishLoad();
            onLoadFailed(error);
            if (SdkConfig.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + logPrefix + " " + error, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1731645265814L) {
                System.out.println(l + "");
            }
            return;
        }
        // The listener is an anonymous inner class. It reaches the adapter through
        // GdtInterstitialAdapter.this and the static helpers, so it can call the adapter's
        // inherited protected members.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                StringDecoder.decode("");
                // The null check and the call go through two helpers, but both read adListener, so
                // the check really does guard onAdClicked.
                if (getAdInfoForClose(GdtInterstitialAdapter.this) != null) {
                    getAdInfoForClick(GdtInterstitialAdapter.this).onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                StringDecoder.decode("");
                // One close event produces two calls on the same listener, onAdDismissed first and
                // then onAdClosed.
                if (getAdInfoForExposure(GdtInterstitialAdapter.this) != null) {
                    getAdManager(GdtInterstitialAdapter.this).onAdDismissed();
                    getAdListener(GdtInterstitialAdapter.this).onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                StringDecoder.decode("");
                // Exposure is forwarded as onAdShown only while adListener is set. If it is
                // missing, the event is dropped silently.
                if (getExposureListener(GdtInterstitialAdapter.this) != null) {
                    getExposureTracker(GdtInterstitialAdapter.this).onAdShown();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                StringDecoder.decode("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADReceive() {
                // Runs when the SDK has an ad. The steps run in order: report the price, forward
                // the extras, mark the ad as loaded, report success, and then attach the media
                // listener.
                long currentTimeMillis1 = System.currentTimeMillis();
                StringDecoder.decode("");
                // getECPM and getECPMLevel are read from the ad object that has just loaded and
                // passed on unchanged to notifyPrice.
                GdtInterstitialAdapter.this.notifyPrice(getInterstitialAD(GdtInterstitialAdapter.this).getECPM(), getInterstitialAD(GdtInterstitialAdapter.this).getECPMLevel());
                onExtrasReceived(getInterstitialAD(GdtInterstitialAdapter.this).getExtraInfo());
                // Sets the inherited loadSuccess flag to true. This happens even when adListener
                // is null, so the loaded state is recorded whether or not anyone is told.
                setAdLoaded(GdtInterstitialAdapter.this, true);
                // Success is reported only if adListener is set. If it is missing, the load
                // succeeds silently.
                if (getAdInfoForReward(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.this.onLoadSuccess();
                }
                // The media listener is attached only after receipt, so video callbacks are wired
                // only once an ad exists. A second receipt replaces it with a new instance.
                getInterstitialAD(GdtInterstitialAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        // Only video completion reaches the framework, as onVideoFinished. The
                        // other video callbacks forward nothing.
                        if (getAdInfoForVideo(GdtInterstitialAdapter.this) != null) {
                            getVideoListener(GdtInterstitialAdapter.this).onVideoFinished();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        new StringBuilder().append(StringDecoder.decode("")).append(error != null ? StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode() : "").toString();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String message = StringDecoder.decode("") + duration;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringDecoder.decode("");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1731645265814L) {
                            System.out.println(l + "");
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1731645265814L) {
                    System.out.println(l1 + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                GdtInterstitialAdapter.this.sendBiddingReport("", 0, 3);
                String err = StringDecoder.decode("") + error.getErrorMsg();
                releaseAd(GdtInterstitialAdapter.this);
                // The failure text is the SDK error code followed by its message, with the decoded
                // separator between them.
                reportError(GdtInterstitialAdapter.this, error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                StringDecoder.decode("");
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1731645265814L) {
                    System.out.println(l + "");
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty. In either case the ad is built
        // without a bid token, for a plain load. Otherwise the five-argument constructor carries
        // this.bidToken.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, getAdId(), listener);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(activity, getAdId(), listener, null, this.bidToken);
        }
        // This must run after the ad object is assigned, because applyVideoOption does nothing
        // while interstitialAD is null. It must also run before loadFullScreenAD, so the options
        // are in place for the load.
        applyVideoOption();
        // The call returns at once. The result arrives on the listener built above.
        this.interstitialAD.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Sets both autoplay and the detail page to muted. This is called once before loading and
     * again before a win notification. The null check makes it a no-op before loadAd.
     */
    public final void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            this.interstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).setDetailPageMuted(true).build());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns true unconditionally, without consulting loadSuccess or interstitialAD.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return true;
    }

    /**
     * Tells the SDK that this ad lost the auction. It passes the winning price optimalEcpm and the
     * winner's sdkName. Nothing is sent if loadAd never created the ad.
     */
    @Override
    public void reportPriceResult(String sdkName, int optimalEcpm) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            String str = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + sdkName + StringDecoder.decode("") + optimalEcpm;
            // The third argument forwards the caller's sdkName unchanged. The locally built str is
            // not passed to the SDK.
            this.interstitialAD.sendLossNotification(optimalEcpm, 1, sdkName);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Delegates to getExtraJson, so it carries the same Throwable from parseBidResponse.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraJson = getExtraJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return extraJson;
    }

    /**
     * Reports a win to the SDK using the inherited floorPrice as the price. Before loadAd this is
     * a no-op.
     */
    @Override
    public void reportWinFallback() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            // The video options are set again just before the win notice, so the ad that will be
            // shown is muted even if its options were changed after loading.
            applyVideoOption();
            this.interstitialAD.sendWinNotification(this.floorPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Like isAvailable, this returns true whatever the load state is. It does not check whether
     * interstitialAD exists.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return true;
    }

    /**
     * The given activity is handed to showFullScreenAD. If no ad object was ever created the call
     * is skipped silently, with no failure callback.
     */
    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            this.interstitialAD.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Ends the load through the inherited finishLoad. onNoAD calls this before reportError so that
     * the load is finished before the failure is reported.
     */
    public static void releaseAd(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAdapter.finishLoad();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    /**
     * Hands the current interstitialAD to the inherited parseBidResponse. The value may be null if
     * no load happened. Any Throwable from parsing propagates to findAdTarget.
     */
    public JSONObject getExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject parseBidResponse = parseBidResponse(this.interstitialAD);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return parseBidResponse;
    }

    /**
     * Used by onVideoComplete. Like its sibling getters, it returns the adListener field as it is,
     * which may be null.
     */
    public static AdListener getAdInfoForVideo(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * Wraps the inherited onLoadFailed. The message is built by onNoAD from the SDK error code and
     * message.
     */
    public static void reportError(GdtInterstitialAdapter gdtInterstitialAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAdapter.onLoadFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
    }

    public static AdListener getAdInfoForReward(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getAdInfoForClick(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * The anonymous listeners read the ad object through this getter. In onADReceive the field has
     * already been assigned, because loadAd stores it before calling loadFullScreenAD.
     */
    public static UnifiedInterstitialAD getInterstitialAD(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD ad = gdtInterstitialAdapter.interstitialAD;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return ad;
    }

    public static AdListener getAdInfoForClose(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getAdInfoForExposure(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getVideoListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getLoadListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getAdManager(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * Writes the inherited loadSuccess flag and returns the value it was given. onADReceive calls
     * it with true and ignores the return value.
     */
    public static boolean setAdLoaded(GdtInterstitialAdapter gdtInterstitialAdapter, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAdapter.loadSuccess = z;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return z;
    }

    public static AdListener getExposureListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getExposureTracker(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdListener getAdListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener listener = gdtInterstitialAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1731645265814L) {
            System.out.println(l + "");
        }
        return listener;
    }
}
