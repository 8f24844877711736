/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdDismissed();

    void onAdSkip();

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
