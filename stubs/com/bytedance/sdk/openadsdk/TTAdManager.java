/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getPluginVersion() {
        // This value is fixed here, while the CSJ SDK reports its plugin's version.
        return "1";
    }

    /** The token for server bidding on this slot. */
    public String getBiddingToken(AdSlot adSlot, boolean serverBidding, int adType) {
        return "csj_token_" + adType + "_" + adSlot.getCodeId();
    }
}
