/*
 * Eager singleton with a single slot. attachClickEye stores the splash, its view and the decor
 * view and resets readiness; setClickEyeReady arms it; showClickEye checks it and detaches the
 * view; clearClickEye empties the slot. Only one splash is held at a time, so attaching another
 * replaces the first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The CSJ splash's click-eye: a shown splash with the icon style is held (locked) until the SDK says its small
 * window is ready; then it shows in the splash's container and is let go.
 */
public final class AdSplashManager {
    private static final AdSplashManager INSTANCE = new AdSplashManager();
    public CSJSplashAd splashAd;
    public View splashView;
    public View decorView;
    public boolean clickEyeReady;

    public interface ClickEyeCallback {
        void onShow();

        void onError(int errorPoint);
    }

    public static AdSplashManager getInstance() {
        return INSTANCE;
    }

    /** Holds the shown splash and its view for the click-eye */
    public void attachClickEye(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
        // Readiness resets on every attach, so a ready flag from an earlier splash never carries
        // over to a new one.
        clickEyeReady = false;
    }

    /** A splash is held for its click-eye */
    public boolean isLocked() {
        return splashAd != null;
    }

    public void setClickEyeReady(boolean ready) {
        clickEyeReady = ready;
    }

    /** Moves the held splash view out of its place for the click-eye window in the container: 1 when none is ready, 2 without a container */
    public void showClickEye(View clickEyeView, ViewGroup container, ClickEyeCallback callback) {
        // Error 1 also covers a view other than the held one. For example, passing the held splash
        // view before setClickEyeReady(true) still gives onError(1).
        if (!clickEyeReady || clickEyeView == null || clickEyeView != splashView) {
            callback.onError(1);
        } else if (container == null) {
            callback.onError(2);
        } else {
            ViewUtil.removeFromParent(clickEyeView);
            callback.onShow();
        }
    }

    public void clearClickEye() {
        // Once this runs isLocked returns false, and a later showClickEye reports error 1.
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeReady = false;
    }
}
