/*
 * One callback that takes a value of any type T once it is ready.
 */
package unnamed;

/** A result handed on once it is known (AdLoadController waits on the strategy data with one). */
public interface BoolCallback<T> {
    void onResult(T result);
}
