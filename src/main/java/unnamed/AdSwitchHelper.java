/*
 * Eager singleton whose showAd sets a loading flag, asks ActivityTracker to load, and relays each
 * callback to the caller's callback. Config is one shared static instance that asks the scene ad
 * service on every call.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;

/**
 * The ad SDK's switches, and its ad switch for the splash: asks the server about this device
 * (ActivityTracker.loadAdWithCallback) and tells whether that request is under way.
 */
public class AdSwitchHelper {
    public static final Config CONFIG = new Config();
    private static final AdSwitchHelper instance = new AdSwitchHelper();
    /**
     * volatile lets isAdLoading on another thread see the flag as soon as showAd or the wrapped
     * callback changes it.
     */
    private volatile boolean loading;

    public static Config getConfig() {
        return CONFIG;
    }

    public static AdSwitchHelper getInstance() {
        return instance;
    }

    public boolean isAdLoading() {
        return loading;
    }

    public void showAd(Activity activity, AdLoadCallback2 callback) {
        loading = true;
        ActivityTracker.loadAdWithCallback(activity, new AdLoadCallback2() {
            @Override
            public boolean shouldContinue() {
                // Only shouldContinue clears the flag; onLoaded, onError and onStatus pass through
                // without touching it.
                loading = false;
                return callback.shouldContinue();
            }

            @Override
            public void onLoaded() {
                callback.onLoaded();
            }

            @Override
            public void onError(AdErrorInfo2 error) {
                callback.onError(error);
            }

            @Override
            public void onStatus(int code) {
                callback.onStatus(code);
            }
        });
    }

    /** On while the ad SDK's service holds the device's Android id back: analytics then wait for a flush. */
    public static class Config {
        public boolean isEnabled() {
            // The service is looked up on every call, so a change in its answer shows up at once.
            return ServiceLocator.get(IModuleSceneAdService.class).isDisableAndroidId();
        }
    }
}
