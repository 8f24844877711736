/*
 * Moves from the launch screen to MainActivity through callbacks of BaseSplashActivity, which
 * supplies the activity field. Both exits, launchMain and the splash ad's timeout, go through
 * startMain. Its launched flag makes sure the main screen starts at most once. launchMain also
 * finishes the launch activity, and it and setSplashVisible both check isActive, so a finishing or
 * destroyed activity starts nothing.
 */
package com.calvevan.major.module.lauch;

import android.content.Intent;

import com.calvevan.major.module.main.MainActivity;

import unnamed.AdErrorInfo2;
import unnamed.BaseSplashActivity;
import unnamed.ProviderManager;
import unnamed.SplashAdLoader;
import unnamed.UnitValue;

/**
 * The splash flow of {@link LaunchActivity}. When the flow ends with the app pending, or when its
 * first-start request fails, the launch goes on to the main screen, carrying the extras the launch
 * got (a shortcut's parcel among them). Otherwise the splash component shows its splash, and the splash ad
 * (SplashAdLoader, loaded with the flow's ad or now) shows over the launch screen once loaded; when its time is up
 * the launch goes on to the main screen.
 */
public class LaunchSplash extends BaseSplashActivity {

    private boolean launched;
    private final SplashAdLoader splashAd = new SplashAdLoader();

    @Override
    public void setSplashVisible(boolean visible) {
        // true goes straight on to MainActivity. false loads and shows the ad, then sets up the
        // timeout that starts MainActivity.
        if (visible) {
            launchMain();
        } else if (isActive()) {
            splashAd.loadAd(activity);
            splashAd.showAd(activity);
            // The timeout only starts MainActivity and leaves the launch activity open.
            // UnitValue.INSTANCE is what the callback must return.
            splashAd.loadWithTimeout(activity, () -> {
                startMain();
                return UnitValue.INSTANCE;
            });
        }
    }

    @Override
    public boolean isActive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void loadAd() {
        ProviderManager.getInstance().getComponentProvider().loadSplashAd();
        splashAd.loadAd(activity);
    }

    @Override
    public void handleError(AdErrorInfo2 error) {
        launchMain();
    }

    private void launchMain() {
        // A second call after launched is set does nothing, so the launch activity is finished at
        // most once along this path.
        if (launched || !isActive()) {
            return;
        }
        startMain();
        activity.finish();
    }

    /** Starts the main screen once (the splash ad's close has already finished the launch screen) */
    private void startMain() {
        if (launched) {
            return;
        }
        launched = true;
        Intent intent = new Intent(activity, MainActivity.class);
        // Extras are copied only when present. For example, a shortcut's parcel that came with the
        // launch reaches MainActivity, which reads it from its own intent.
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
    }
}
