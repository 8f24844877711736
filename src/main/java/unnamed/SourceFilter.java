/*
 * Keeps one process-wide set of position ids and answers whether an id is in it. The set is
 * wrapped by Collections.synchronizedSet, so each lookup holds the set's lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The positions whose config request gets the config's own timeout and no retry (AdConfigLoader). */
public class SourceFilter {
    private static final SourceFilter instance = new SourceFilter();
    private final Set<String> positionIds = Collections.synchronizedSet(new HashSet<>());

    public static SourceFilter getInstance() {
        return instance;
    }

    public boolean contains(String positionId) {
        return positionIds.contains(positionId);
    }
}
