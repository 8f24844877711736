/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends BaiduAd {
    /** Error code of a load with no ad place id. */
    public static final int NO_AD_PLACE_ID = 1040001;
    private ExpressInterstitialListener listener;
    public RequestParameters parameters;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        answerLoad(() -> {
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        }, message -> listener.onNoAd(NO_AD_PLACE_ID, message));
    }

    public boolean isReady() {
        return loaded;
    }

    /** Shows the ad and closes it. */
    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        // Exposure and close come back to back in one posted task, and the activity argument is
        // unused; in the Baidu SDK the close waits for the user.
        main.post(() -> {
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    public void click() {
        listener.onAdClick();
    }
}
