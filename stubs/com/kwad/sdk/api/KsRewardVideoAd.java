/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;
    public KsVideoPlayConfig playConfig;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video to its end, rewards and closes the page. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        playConfig = config;
        // Ignores the activity and draws nothing; the Kuaishou SDK plays the video in its own
        // page, but here start, end, both reward verifications and dismiss fire in one main-thread
        // post, whatever the player would have watched.
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            Map<String, Object> extra = new HashMap<>();
            if (scene.rewardCallbackExtraData != null) {
                extra.putAll(scene.rewardCallbackExtraData);
            }
            listener.onRewardVerify(extra);
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public void click() {
        listener.onAdClicked();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> rewardVerifyExtraData);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(@KsExtraRewardType int extraRewardType);
    }
}
