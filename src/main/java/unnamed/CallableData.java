/*
 * DataKey's type parameter V ties each key to its value's type.
 */
package unnamed;

/** Data attached to a callable; DataKey is the key of one entry (kotlin-reflect's UserDataKey). */
public interface CallableData {
    interface DataKey<V> {
    }
}
