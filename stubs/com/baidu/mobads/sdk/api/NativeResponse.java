/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public interface NativeResponse {
    String getPECPM();

    String getECPMLevel();

    int getStyleType();

    void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener);

    void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener);
}
