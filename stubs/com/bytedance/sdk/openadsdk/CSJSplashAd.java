/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends TTAd {
    /** Close type of a splash that counted down to its end. */
    public static final int CLOSE_COUNT_DOWN = 2;
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot adSlot) {
        super(adSlot);
        splashView = new FrameLayout(context);
    }

    public int getInteractionType() {
        // This value is fixed in this stub, while in the CSJ SDK the interaction type comes from
        // the ad that was served.
        return TTNativeExpressAd.INTERACTION_BROWSER;
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    /** Shows the splash in the container until it counts down to its end; then its click-eye window is ready. */
    public void showSplashView(ViewGroup container) {
        main.post(() -> {
            if (splashView.getParent() == null) {
                container.addView(splashView);
            }
            if (listener != null) {
                listener.onSplashAdShow(this);
                // The close follows the show at once, with the countdown close type, while in the
                // CSJ SDK it comes when the countdown ends or the user skips or clicks.
                listener.onSplashAdClose(this, CLOSE_COUNT_DOWN);
            }
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
        });
    }

    /** Shows the shrunken splash (the click-eye window) in the container. */
    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
    }

    public void click() {
        listener.onSplashAdClick(this);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
