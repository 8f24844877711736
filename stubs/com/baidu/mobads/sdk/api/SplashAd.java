/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends BaiduAd {
    private final Context context;
    public final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(adPlaceId);
        this.context = context;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        answerLoad(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, listener::onAdFailed);
    }

    /** Shows the splash in the container until it ends by itself. */
    public void show(ViewGroup container) {
        if (!loaded || destroyed) {
            return;
        }
        main.post(() -> {
            // A blank view takes the ad's place here, and dismissal follows at once, while the
            // Baidu SDK shows the ad until its countdown ends or the user skips.
            container.addView(new View(context));
            listener.onAdPresent();
            listener.onAdExposed();
            listener.onAdDismissed();
        });
    }

    public void click() {
        listener.onAdClick();
    }

    public void destroy() {
        destroyed = true;
    }
}
