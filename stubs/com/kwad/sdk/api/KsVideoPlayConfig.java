/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public final boolean showLandscape;
    public boolean videoSoundEnable = true;

    private KsVideoPlayConfig(Builder builder) {
        showLandscape = builder.showLandscape;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean landscape) {
            showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
