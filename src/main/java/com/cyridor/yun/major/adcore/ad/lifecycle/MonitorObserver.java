/*
 * Lifecycle observer that runs one cleanup action when its owner reaches ON_DESTROY, then stops
 * observing. The two factories choose the action: removing a callback from LifecycleAdMonitor, or
 * releasing it for a given owner.
 */
package com.cyridor.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdLoadCallback3;
import unnamed.LifecycleAdMonitor;

/** Lets a LifecycleAdMonitor callback go when its owner is destroyed. */
public class MonitorObserver implements LifecycleEventObserver {
    private final Runnable onDestroy;

    /**
     * Private, so instances come only from the two factories.
     */
    private MonitorObserver(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    /** For a registered callback: it is removed */
    public static MonitorObserver decode(AdLoadCallback3 callback) {
        return new MonitorObserver(() -> LifecycleAdMonitor.removeCallback(callback));
    }

    /** For a callback registered before the monitor started: its registration is released */
    public static MonitorObserver getCallback(LifecycleOwner owner, AdLoadCallback3 callback) {
        // The action uses the owner captured here, not the source that later sends the event.
        return new MonitorObserver(() -> LifecycleAdMonitor.releaseCallback(owner, callback));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is unregistered before the action runs, so it never stays attached to a
            // destroyed lifecycle, even if the action throws. Other events are ignored.
            source.getLifecycle().removeObserver(this);
            onDestroy.run();
        }
    }
}
