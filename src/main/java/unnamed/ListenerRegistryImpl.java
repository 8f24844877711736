/*
 * Keeps a weak set of Glide lifecycle listeners and fans out start, stop and destroy events to
 * them. Each event first sets the matching flag, so a listener added later is told the current
 * state at once. addListener checks destroyed before started. A new registry has neither flag set,
 * so its first listeners receive onStop.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerRegistryImpl implements ListenerRegistry {
    /**
     * The set is backed by a WeakHashMap, so a listener held by nothing else can be dropped
     * without removeListener. Adding the same listener twice keeps one entry but still fires a
     * callback each time.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean isStarted;
    /**
     * Nothing here clears this flag, so after destroy, any listener added gets onDestroy even if
     * start is called again.
     */
    public boolean isDestroyed;

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        this.listeners.add(listener);
        if (this.isDestroyed) {
            listener.onDestroy();
        } else if (this.isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void stop() {
        this.isStarted = false;
        // The loop walks what CollectionUtils4.snapshot returns rather than the live set.
        for (Iterator iterator = CollectionUtils4.snapshot(this.listeners).iterator(); iterator.hasNext();) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onStop();
        }
    }

    public void destroy() {
        this.isDestroyed = true;
        for (Iterator iterator = CollectionUtils4.snapshot(this.listeners).iterator(); iterator.hasNext();) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onDestroy();
        }
    }

    /**
     * The flag is set before the listeners are called, so a listener added from inside onStart is
     * told it has started.
     */
    public void start() {
        this.isStarted = true;
        for (Iterator iterator = CollectionUtils4.snapshot(this.listeners).iterator(); iterator.hasNext();) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onStart();
        }
    }

    /**
     * Sends no stop or destroy event, so the removed listener gets no final callback.
     */
    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        this.listeners.remove(listener);
    }
}
