/*
 * Has a single method, which returns the entry set for a key. What an unknown key gives is up to
 * the implementation.
 */
package unnamed;

import java.util.Set;

/** Gives the entries kept under a key (a pool: AdPoolManager). */
public interface EntryProvider {
    Set<LoaderEntry> getEntries(String key);
}
