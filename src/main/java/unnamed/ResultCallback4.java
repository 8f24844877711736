package unnamed;

/**
 * Result feedback.
 *
 * @param <T> result type.
 */
public interface ResultCallback4<T> {

    /**
     * Notify when has result.
     *
     * @param result result.
     */
    void onSuccess(T result);
}
