/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** What every stand-in ad holds: its slot, its media extra info and its download listener. */
abstract class TTAd {
    final Handler main = new Handler(Looper.getMainLooper());
    final AdSlot adSlot;
    /**
     * This map is copied from TTAdSdk.StandIn when the ad is made, while the CSJ SDK fills it from
     * the served ad.
     */
    private final Map<String, Object> mediaExtraInfo = new HashMap<>(TTAdSdk.StandIn.mediaExtraInfo);
    public TTAppDownloadListener downloadListener;

    TTAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
