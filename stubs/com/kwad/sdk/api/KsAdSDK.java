/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** What the stand-in answers with. */
    public static class StandIn {
        /**
         * This holder is not part of the Kuaishou SDK. Each ad copies this map when it is created,
         * so a later change reaches only ads created after it.
         */
        public static Map<String, Object> mediaExtraInfo = new HashMap<>();
    }
}
