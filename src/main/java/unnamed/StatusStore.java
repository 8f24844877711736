/*
 * Process-wide singleton set of status strings: markReported adds one and clearReported removes
 * one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The statuses reported and not yet cleared. */
public class StatusStore {
    private static final StatusStore instance = new StatusStore();
    /**
     * The synchronized wrapper keeps concurrent adds and removes from different threads
     * consistent, and adding a duplicate keeps a single entry.
     */
    private final Set<String> reported = Collections.synchronizedSet(new HashSet<>());

    public static StatusStore getInstance() {
        return instance;
    }

    public void markReported(String status) {
        reported.add(status);
    }

    public void clearReported(String status) {
        reported.remove(status);
    }
}
