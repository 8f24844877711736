/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package unnamed;

/** Hands a result on. */
public interface ResultCallback<T> {
    void onResult(T result);
}
