/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread (after the delay given for the ad place): a non-empty ad place id fills, with
 * the price (encrypted PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

/** What every stand-in ad holds: its place id, its price and the bidding result it was told. */
abstract class BaiduAd {
    final Handler main = new Handler(Looper.getMainLooper());
    final String adPlaceId;
    private String pecpm;
    private String ecpmLevel;
    boolean loaded;
    /** The bidding result the app sent: true won, false lost; with its parameters. */
    public Boolean biddingWon;
    public LinkedHashMap<String, Object> biddingParams;

    BaiduAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Answers from a timer alone, without any network request, and any non-empty place id fills,
     * unlike the Mobads SDK, which requests the ad from its servers.
     */
    void answerLoad(Runnable onFill, Consumer<String> onError) {
        main.postDelayed(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                onError.accept("no ad place id");
                return;
            }
            fill();
            onFill.run();
        }, RequestParameters.StandIn.answerDelays.getOrDefault(adPlaceId, 0L));
    }

    void fill() {
        loaded = true;
        pecpm = RequestParameters.StandIn.pecpm;
        ecpmLevel = RequestParameters.StandIn.ecpmLevels.getOrDefault(adPlaceId, RequestParameters.StandIn.ecpmLevel);
    }

    public String getPECPM() {
        return pecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
        bidding(true, params, listener);
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
        bidding(false, params, listener);
    }

    private void bidding(boolean won, LinkedHashMap<String, Object> params, BiddingListener listener) {
        biddingWon = won;
        biddingParams = params;
        if (listener != null) {
            listener.onBiddingResult(true, "", new HashMap<>());
        }
    }
}
