/*
 * One callback method taking an int code; implementations decide what to do with it.
 */
package unnamed;

/** Told when stored statistics wait to be sent (the code says which kind of retry). */
public interface RetryListener {
    void onRetry(int code);
}
