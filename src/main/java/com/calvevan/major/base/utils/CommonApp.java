/*
 * Keeps the Application behind a static singleton and tracks which activity is in front. init
 * creates the instance and registers its lifecycle callbacks. The callbacks set currentActivity on
 * each create and resume, and clear it only when that same activity is destroyed. Until init runs,
 * getInstance and getApp return null.
 */
package com.calvevan.major.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The app singleton that the code reads as its Context: the Application sets it up in its onCreate.
 * It is no Context itself (a Context's own getDeviceId() returns an int).
 */
public class CommonApp {
    /**
     * init overwrites this on each call, and each call also registers a new callback set.
     */
    public static CommonApp instance;

    private final Application application;

    /**
     * Written only by the tracker callbacks. It is null before the first activity is created and
     * after the tracked activity is destroyed.
     */
    private Activity currentActivity;

    public static CommonApp getInstance() {
        return instance;
    }

    public static CommonApp getApp() {
        return instance;
    }

    private CommonApp(Application application) {
        this.application = application;
    }

    public static CommonApp init(Application application) {
        instance = new CommonApp(application);
        // Field initializers run before the constructor body, so tracker is already non-null when
        // it is registered here.
        application.registerActivityLifecycleCallbacks(instance.tracker);
        return instance;
    }

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The check compares identity, so destroying a background activity leaves the front
            // one in place. For example, A created, then B resumed, then A destroyed still leaves
            // B.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    /**
     * getContext, getContextApp and getApplication all return the same Application object.
     */
    public Context getContext() {
        return application;
    }

    public Context getContextApp() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public String getPackageName() {
        return application.getPackageName();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // Reads ANDROID_ID through the content resolver on every call; nothing is cached.
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
