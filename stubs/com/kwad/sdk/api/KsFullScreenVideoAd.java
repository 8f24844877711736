/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsAd {
    private FullScreenVideoAdInteractionListener listener;
    public KsVideoPlayConfig playConfig;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video to its end and closes the page. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // Ignores the activity and draws nothing; the Kuaishou SDK opens its own video page, but
        // here start, end and dismiss all fire in one main-thread post, with no skip or error.
        shown = true;
        playConfig = config;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public void click() {
        listener.onAdClicked();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
