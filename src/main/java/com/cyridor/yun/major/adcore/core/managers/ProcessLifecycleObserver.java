/*
 * Counts the started activities of the application that SdkConfig supplies and tells
 * StatisticsListeners when the count goes from 0 to 1 (visible) and back to 0 (background).
 * getInstance is the only way in: it creates the singleton and, whenever the application differs
 * from the last one it saw, resets the count, drops all listeners and registers itself with the
 * new application. Listeners are kept in a copy-on-write list, so a callback can iterate while
 * another thread adds to it.
 */
package com.cyridor.yun.major.adcore.core.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SdkConfig;
import unnamed.StatisticsListener;

/**
 * Watches the app's activities: the app is visible while one of them is started. Tells its listeners
 * when the app goes to the background and when it comes back.
 */
public class ProcessLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleObserver instance;
    /**
     * Iteration runs over a snapshot, so a listener added during a notification does not get that
     * notification.
     */
    private final List<StatisticsListener> listeners = new CopyOnWriteArrayList<>();
    private Application app;
    /**
     * Started activities minus stopped ones since registration; it is reset to 0 when the
     * application changes.
     */
    private int started;

    /** The observer, watching the activities of the app the SDK runs in */
    public static synchronized ProcessLifecycleObserver getInstance() {
        if (instance == null) {
            instance = new ProcessLifecycleObserver();
        }
        Application app = SdkConfig.getApplication();
        // On the first call instance.app is null, so the observer registers itself then.
        if (app != instance.app) {
            instance.app = app;
            instance.started = 0;
            instance.listeners.clear();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(StatisticsListener listener) {
        // A listener equal to one already present is ignored, so it is never notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Adds the listener and tells it at once whether the app is visible */
    public void attach(StatisticsListener listener) {
        addListener(listener);
        // The current state is reported at once on the caller's thread; a count of 0 reports
        // false.
        listener.onVisibilityChanged(started > 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the move from 0 to 1 notifies; a second activity starting moves
        // 1 to 2 silently.
        if (started++ == 0) {
            for (StatisticsListener listener : listeners) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives without a
        // counted start, such as an activity started before registration or a reset.
        if (started > 0 && --started == 0) {
            for (StatisticsListener listener : listeners) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
