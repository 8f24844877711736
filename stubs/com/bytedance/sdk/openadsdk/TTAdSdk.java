/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** What the stand-in answers with. */
    public static class StandIn {
        public static Map<String, Object> mediaExtraInfo = new HashMap<>();
    }
}
