/*
 * Maps int keys to values in a TreeMap that is never changed after construction. put copies the
 * map, adds the entry and returns a new store, and a missing key reads as null.
 */
package unnamed;

import java.util.TreeMap;

/** An immutable int-keyed map: put gives a new store and leaves this one as it was (ListWrapper). */
public final class SparseStore<V> {
    public static final SparseStore EMPTY = new SparseStore<Object>(new TreeMap<Integer, Object>());

    private final TreeMap<Integer, V> entries;

    private SparseStore(TreeMap<Integer, V> entries) {
        this.entries = entries;
    }

    public V get(int key) {
        return entries.get(key);
    }

    public SparseStore<V> put(int key, V value) {
        // Putting the same object that is already under the key returns this store and skips the
        // copy. The check is by reference, so an equal but distinct value still makes a copy.
        if (entries.containsKey(key) && entries.get(key) == value) {
            return this;
        }
        TreeMap<Integer, V> copy = new TreeMap<Integer, V>(entries);
        copy.put(key, value);
        return new SparseStore<V>(copy);
    }
}
