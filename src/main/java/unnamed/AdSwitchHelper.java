package unnamed;

import android.app.Activity;

/**
 * The SDK's ad switch: asks the server about this device for the splash (ActivityTracker.loadAdWithCallback) and
 * tells whether that request is under way, and whether the switch is active.
 */
public class AdSwitchHelper {
    private static final AdSwitchHelper instance = new AdSwitchHelper();
    private volatile boolean loading;
    public boolean active;

    public static AdSwitchHelper getInstance() {
        return instance;
    }

    public static AdSwitchHelper getSwitches() {
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAdLoading() {
        return loading;
    }

    public void showAd(Activity activity, AdLoadCallback2 callback) {
        loading = true;
        ActivityTracker.loadAdWithCallback(activity, new AdLoadCallback2() {
            @Override
            public boolean shouldContinue() {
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
}
