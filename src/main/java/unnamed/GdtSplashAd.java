/*
 * Adapts the SDK's SplashAD to the bidding base class. loadAd builds one listener, creates the
 * SplashAD (with the bid token when there is one) and fetches the ad without showing it. The
 * listener's callbacks pass the price and extras to the base class and set the loaded flag. They
 * forward click, close and shown events to the AdListener, and they sort failures into load
 * failures, which continue the waterfall, or show failures, which report a bid result. showAd puts
 * the ad into the container only while the container view is attached and the activity is alive.
 * The win and loss notices go to the SplashAD when one exists. The static accessors read or write
 * one field each for the listener's callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * The state across calls is kept in three fields. loaded says whether a fetch succeeded,
 * tickHandled says whether the end-of-countdown step has run, and splashAd holds the SDK object
 * made by the last loadAd.
 */
public class GdtSplashAd extends BiddingRewardVideoAd {

    /**
     * Only onADLoaded sets this to true. onNoAD reads it to tell a failure after a fetch from a
     * failure to fetch.
     */
    public boolean loaded;
    /**
     * Stays null until loadAd runs, and each loadAd replaces it. showAd and getExtraJson use it
     * without a null check, so they need loadAd to have run first.
     */
    public SplashAD splashAd;
    /**
     * Once true, onADTick skips its end-of-countdown step, so that step runs at most once for each
     * adapter.
     */
    public boolean tickHandled;

    public GdtSplashAd(Context context, AdSlot2 adParams, PositionConfigBean.PositionConfigItem placementParams, AdListener adSdkSplashInner, AdContainer adContainer, String zoomOutPosId) {
        super(context, adParams, placementParams, adSdkSplashInner, adContainer, zoomOutPosId);
    }

    /**
     * Each static accessor reads one field, calls one method or writes one field of the adapter
     * passed in. The setters return the value they store, so a caller can use the write inside an
     * expression.
     */
    public static String getPlacementIdForDismiss(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static void callHandleShowFailure(GdtSplashAd adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.log(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public static void callContinueWaterfall(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        adapter.finishLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public static AdListener getAdListenerForTick(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForDismissCheck(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static void callHandleLoadFailure(GdtSplashAd adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Returns the value passed in, not the field's earlier value.
     */
    public static boolean setTickHandled(GdtSplashAd adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.tickHandled = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForPresent(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForTickCheck(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForLoadedCheck(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForPresentCheck(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static String getPlacementIdForClick(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    /**
     * Returns the value passed in; only onADLoaded calls this, always with true.
     */
    public static boolean setLoaded(GdtSplashAd adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.loaded = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForExposure(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForTick(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForClickCheck(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static boolean isLoaded(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        boolean value = adapter.loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForNoAd(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static boolean isTickHandled(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        boolean value = adapter.tickHandled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForPresent(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.getAdId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForDismiss(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static SplashAD getSplashAd(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        SplashAD ad = adapter.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return ad;
    }

    public static AdListener getAdListenerForClick(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForLoaded(GdtSplashAd adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    /**
     * Writes the requesting field inherited from the base class; onNoAD clears it on every
     * failure.
     */
    public static boolean setLoading(GdtSplashAd adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.requesting = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    /**
     * Reads the bid response from the current SplashAD, so its result belongs to the most recent
     * loadAd.
     */
    public JSONObject getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = parseBidResponse(splashAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return extraJson;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new listener is built for each loadAd, and all its callbacks act on this adapter's
        // current fields.
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                GdtSplashAd.getPlacementIdForClick(GdtSplashAd.this);
                StringDecoder.decode("");
                // Without an AdListener, the click is dropped and nothing else happens.
                if (GdtSplashAd.getAdListenerForClickCheck(GdtSplashAd.this) != null) {
                    GdtSplashAd.getAdListenerForClick(GdtSplashAd.this).onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                GdtSplashAd.getPlacementIdForDismiss(GdtSplashAd.this);
                StringDecoder.decode("");
                // A close reaches the listener only if one is set at the time of the close.
                if (GdtSplashAd.getAdListenerForDismissCheck(GdtSplashAd.this) != null) {
                    GdtSplashAd.getAdListenerForDismiss(GdtSplashAd.this).onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                GdtSplashAd.getPlacementIdForExposure(GdtSplashAd.this);
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADLoaded(long t) {
                long startTime = System.currentTimeMillis();
                GdtSplashAd adapter = GdtSplashAd.this;
                // The eCPM and its level go to the base class first, then the extras, and only
                // after that are the loaded flag set and onLoadSuccess called. Anything that
                // reacts to success therefore runs after the price and extras have been passed on.
                adapter.notifyPrice(GdtSplashAd.getSplashAd(adapter).getECPM(),
                        GdtSplashAd.getSplashAd(GdtSplashAd.this).getECPMLevel());
                GdtSplashAd extrasAdapter = GdtSplashAd.this;
                extrasAdapter.onExtrasReceived(GdtSplashAd.getSplashAd(extrasAdapter).getExtraInfo());
                // The flag is set whether or not a listener exists, so a later onNoAD counts as a
                // show failure either way.
                GdtSplashAd.setLoaded(GdtSplashAd.this, true);
                // Success is signalled only when a listener is set; without one, the ad is loaded
                // but no success call is made.
                if (GdtSplashAd.getAdListenerForLoadedCheck(GdtSplashAd.this) != null) {
                    GdtSplashAd.this.onLoadSuccess();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                GdtSplashAd.getPlacementIdForPresent(GdtSplashAd.this);
                StringDecoder.decode("");
                if (GdtSplashAd.getAdListenerForPresentCheck(GdtSplashAd.this) != null) {
                    GdtSplashAd.getAdListenerForPresent(GdtSplashAd.this).onAdShown();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Near the end of the countdown, notify the listener only once
                if (millisUntilFinished <= 900L && GdtSplashAd.getAdListenerForTickCheck(GdtSplashAd.this) != null
                        && !GdtSplashAd.isTickHandled(GdtSplashAd.this)) {
                    GdtSplashAd.getPlacementIdForTick(GdtSplashAd.this);
                    String message = StringDecoder.decode("") + millisUntilFinished;
                    GdtSplashAd.this.adContainer.getContainerView();
                    GdtSplashAd.setTickHandled(GdtSplashAd.this, true);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                int errCode;
                String errorMessage;
                // A null error becomes the code 500 with an empty message, so the message built
                // below always has both parts.
                if (error != null) {
                    errCode = error.getErrorCode();
                    errorMessage = error.getErrorMsg();
                } else {
                    errCode = 500;
                    errorMessage = "";
                }

                GdtSplashAd.getPlacementIdForNoAd(GdtSplashAd.this);
                String message = StringDecoder.decode("") + errCode + StringDecoder.decode("") + errorMessage;
                // Requesting is cleared in both branches, before the two kinds of failure are told
                // apart.
                GdtSplashAd.setLoading(GdtSplashAd.this, false);
                // With loaded true, the SDK failed after a successful fetch, so the failure counts
                // as a show failure. The SDK's code and message go out as the bid result, and the
                // text is logged.
                if (GdtSplashAd.isLoaded(GdtSplashAd.this)) {
                    GdtSplashAd.this.deliverBidResult(errCode, errorMessage);
                    GdtSplashAd.callHandleShowFailure(GdtSplashAd.this,
                            errCode + StringDecoder.decode("") + errorMessage);
                } else {
                    // When the fetch itself failed, a bidding report is sent with an empty value,
                    // 0 and 3. The load failure goes to the base class, and finishLoad lets
                    // loading go on without this adapter.
                    GdtSplashAd.this.sendBiddingReport("", 0, 3);
                    GdtSplashAd.callHandleLoadFailure(GdtSplashAd.this,
                            errCode + StringDecoder.decode("") + errorMessage);
                    GdtSplashAd.callContinueWaterfall(GdtSplashAd.this);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }

            }
        };
        // An empty or null token makes a plain request; any other token makes the SDK load against
        // that bid.
        if (TextUtils.isEmpty(bidToken)) {
            // The last argument is the SDK's fetch timeout in milliseconds, so the fetch waits at
            // most 5 seconds.
            splashAd = new SplashAD(this.context, getAdId(), listener, 5000);
        } else {
            splashAd = new SplashAD(this.context, getAdId(), listener, 5000, bidToken);
        }

        // fetchAdOnly loads the ad without displaying it; display waits until showAd passes a
        // container.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public final void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        AdContainer container = adContainer;
        boolean canShow = true;
        // The null checks come first and short-circuit, so getContainerView is never called on a
        // null container.
        boolean hasContainer = container != null && container.getContainerView() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // All three conditions must hold. A container view not yet attached to a window, or an
        // activity that is finishing, makes canShow false.
        if (!hasContainer || !adContainer.getContainerView().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }

        String message = StringDecoder.decode("") + canShow;
        if (canShow) {
            // The SDK draws the ad into the container view; the close and present callbacks then
            // come through the listener built in loadAd.
            splashAd.showAd(adContainer.getContainerView());
        } else {
            StringDecoder.decode("");
            // A refused show reports -500 as the bid result and logs the reason, while the ad
            // itself stays loaded.
            deliverBidResult(-500, StringDecoder.decode(""));
            log(StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public void reportPriceResult(String winUrl, int price) {
        long startTime = System.currentTimeMillis();
        // Before loadAd there is no SplashAD, and nothing is sent.
        if (splashAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + logPrefix
                    + StringDecoder.decode("") + winUrl
                    + StringDecoder.decode("") + price;
            // Sends the SDK a loss notice with the price, the fixed value 1 and the winner's URL.
            splashAd.sendLossNotification(price, 1, winUrl);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public Object findAdTarget() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = this.getExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return extraJson;
    }

    @Override
    public void reportWinFallback() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD ad = splashAd;
        // The win notice carries floorPrice from the base class, not a price reported by the SDK.
        if (ad != null) {
            ad.sendWinNotification(floorPrice);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public boolean isAvailable() {
        // Always true, whatever loaded holds; it does not reflect whether a fetch succeeded.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return true;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        // show goes through the same checks as showAd, including the refusal path.
        showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public boolean hasActivity() {
        // Always true, so this adapter always asks for an activity when it is shown.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return true;
    }
}
