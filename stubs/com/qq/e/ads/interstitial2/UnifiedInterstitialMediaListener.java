/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
