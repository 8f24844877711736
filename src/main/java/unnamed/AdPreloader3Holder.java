/*
 * Process-wide singleton, created eagerly, holding the queue switch and the set of place ids
 * marked for a fresh price-region lookup.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Whether the ad queues run with the preload pools, and the places whose price region is to be looked up again. */
public class AdPreloader3Holder {
    private static final AdPreloader3Holder instance = new AdPreloader3Holder();
    public boolean queueEnabled;
    /**
     * The synchronized set lets markChanged be called from any thread; marking the same id twice
     * keeps one entry.
     */
    public final Set<String> changedPlaces = Collections.synchronizedSet(new HashSet<>());

    public static AdPreloader3Holder getInstance() {
        return instance;
    }

    public boolean isQueueEnabled() {
        return queueEnabled;
    }

    public void markChanged(String placeId) {
        changedPlaces.add(placeId);
    }
}
