/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsAd {
    private AdInteractionListener listener;
    public KsVideoPlayConfig playConfig;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad, plays its video through and closes it. */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Ignores the activity and draws nothing; the Kuaishou SDK shows its own ad page, but here
        // show, start, end, close and dismiss all fire in one main-thread post.
        playConfig = config;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }

    public void click() {
        listener.onAdClicked();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
