package unnamed;

/**
 * Listener.
 *
 * @param <T> type.
 */
public interface ResultListener2<T> {

    /**
     * Notify when has result.
     *
     * @param result Return object.
     */
    void onResult(T result);

    /**
     * Notify when has error.
     *
     * @param error error
     */
    void onError(String error);
}
