/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

/** Only the listener types that the SDK's bridge classes call. */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        void getPlayAgainCondition(int nextPlayAgainCount, com.bytedance.sdk.openadsdk.d.a.a.a.a.a callback);
    }
}
