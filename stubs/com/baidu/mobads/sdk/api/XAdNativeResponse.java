/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

/** A feed ad; its style type is the one set in StandIn when it was filled. */
public class XAdNativeResponse extends BaiduAd implements NativeResponse {
    /** The style type of the feed ads the stand-in fills with. */
    public static int standInStyleType;
    private final int styleType = standInStyleType;
    public boolean videoMaterialPreloaded;

    XAdNativeResponse(String adPlaceId) {
        super(adPlaceId);
        fill();
    }

    @Override
    public int getStyleType() {
        return styleType;
    }

    public void preloadVideoMaterial() {
        // In this stub this only sets a flag, while the Baidu SDK downloads the video material.
        videoMaterialPreloaded = true;
    }
}
