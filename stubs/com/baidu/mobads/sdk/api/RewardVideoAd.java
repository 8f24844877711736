/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BaiduAd {
    public RequestParameters parameters;
    private final RewardVideoAdListener listener;
    public int downloadAppConfirmPolicy;
    public String appSid;
    public String userId;
    public String extraInfo;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        answerLoad(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, listener::onAdFailed);
    }

    /** Plays the video to its end, rewards and closes. */
    public void show() {
        if (!loaded) {
            return;
        }
        main.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            // In this stub the reward is always verified, while in the Baidu SDK verification can
            // fail and is reported as false.
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public void click() {
        listener.onAdClick();
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
