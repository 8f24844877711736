/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        /**
         * This returns fixed text built from posId, whereas the SDK returns an opaque info string
         * for bidding.
         */
        public String getSDKInfo(String posId) {
            return "sdk_info:" + posId;
        }

        /**
         * This returns a fixed value and ignores extra, whereas the SDK produces the buyer id
         * itself.
         */
        public String getBuyerId(Map<String, Object> extra) {
            return "buyer_id";
        }
    }

    /** What the stand-in answers with: the eCPM (cents) and level of each ad it fills. */
    public static class StandIn {
        public static int ecpm;
        public static String ecpmLevel = "";
    }
}
