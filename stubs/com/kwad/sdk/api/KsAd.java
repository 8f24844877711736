/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.HashMap;
import java.util.Map;

/** What every stand-in ad holds: its scene, its ad template (one ad info) and its extras. */
abstract class KsAd {
    final Handler main = new Handler(Looper.getMainLooper());
    final KsScene scene;
    private final AdTemplate adTemplate = new AdTemplate();
    private final Map<String, Object> mediaExtraInfo = new HashMap<>(KsAdSDK.StandIn.mediaExtraInfo);

    KsAd(KsScene scene) {
        this.scene = scene;
        adTemplate.adInfoList.add(new AdInfo());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
