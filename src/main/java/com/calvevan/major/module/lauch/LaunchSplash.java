package com.calvevan.major.module.lauch;

import android.content.Intent;

import com.calvevan.major.module.main.MainActivity;

import unnamed.AdErrorInfo2;
import unnamed.BaseSplashActivity;
import unnamed.ProviderManager;

/**
 * The splash flow of {@link LaunchActivity}. When the flow ends with the app pending, or when its
 * first-start request fails, the launch goes on to the main screen, carrying the extras the launch
 * got (a shortcut's parcel among them). Otherwise the splash component shows its splash.
 */
public class LaunchSplash extends BaseSplashActivity {

    private boolean launched;

    @Override
    public void setSplashVisible(boolean visible) {
        if (visible) {
            launchMain();
        }
    }

    @Override
    public boolean isActive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void loadAd() {
        ProviderManager.getInstance().getComponentProvider().loadSplashAd();
    }

    @Override
    public void handleError(AdErrorInfo2 error) {
        launchMain();
    }

    private void launchMain() {
        if (launched || !isActive()) {
            return;
        }
        launched = true;
        Intent intent = new Intent(activity, MainActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
