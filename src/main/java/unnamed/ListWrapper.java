/*
 * Reads go to the SparseStore. withValue passes the result of the store's put to withDelegate,
 * which keeps this wrapper when the store instance is unchanged.
 */
package unnamed;

/**
 * Immutable wrapper around a SparseStore; an update returns a new wrapper only when the store changed.
 */
public final class ListWrapper<V> {
    public static final ListWrapper<Object> EMPTY =
            new ListWrapper<Object>(SparseStore.EMPTY);

    public static <V> ListWrapper<V> empty() {
        return (ListWrapper<V>) EMPTY;
    }

    public final SparseStore<V> delegate;

    public ListWrapper(SparseStore<V> delegate) {
        this.delegate = delegate;
    }

    public V get(int index) {
        return delegate.get(index);
    }

    public ListWrapper<V> withValue(int index, V value) {
        return withDelegate(delegate.put(index, value));
    }

    public final ListWrapper<V> withDelegate(SparseStore<V> delegate) {
        // The check uses reference identity, not equals, so callers can spot a no-op update by
        // comparing wrappers with ==.
        if (delegate == this.delegate) {
            return this;
        }
        return new ListWrapper<V>(delegate);
    }

}
