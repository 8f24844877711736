package unnamed;

public interface Playable {

  /** Starts the request or animation. */
  void start();

  /** Clears the current request or animation. */
  void clear();

  /** Pauses the current request or animation. */
  void pause();

  /**
   * Checks if a request is in progress.
   *
   * @return {@code true} if a request is in progress.
   */
  boolean isRunning();

  /**
   * Checks if the request has started.
   *
   * @return {@code true} if the request has started.
   */
  boolean isStarted();

  /** Returns {@code true} if a resource load has been completed. */
  boolean isComplete();

    /**
     * Returns {@code true} if this request is equivalent to the given other request.
     *
     * @param request The request to compare to.
     */
    boolean isSameAs(Playable request);
}
