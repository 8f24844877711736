/*
 * A success carries the typed result, while a failure carries only a text message.
 */
package unnamed;

/** The result of a request: the value, or why it failed. */
public interface BidCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
