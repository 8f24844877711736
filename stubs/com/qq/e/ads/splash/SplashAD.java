/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD<SplashAD> {
    private final Context context;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay is stored and never used, whereas the SDK treats it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId);
        this.context = context;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        answerLoad(() -> {
            loaded = true;
            // Expiry is fixed at 30 minutes (1,800,000 ms) ahead of now, whereas the SDK gives the
            // loaded ad's own expiry.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        }, listener::onNoAD);
    }

    /** Shows the splash in the container, counts down once and ends it. */
    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        main.post(() -> {
            container.addView(new View(context));
            listener.onADPresent();
            listener.onADExposure();
            // A single tick at 0 ends the countdown here. The SDK ticks as the splash counts down
            // and dismisses it when time runs out or the user skips.
            listener.onADTick(0);
            listener.onADDismissed();
        });
    }

    public void click() {
        listener.onADClicked();
    }
}
