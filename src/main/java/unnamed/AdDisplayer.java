/*
 * A strategy interface a bid group calls through; each implementation decides its start, timeout
 * handling and fallback using the group's own state.
 */
package unnamed;

/**
 * How a bid group (AdLoadController2) runs: whether it may start, the task it posts for when its time is up,
 * what it does when its loads end before that (cancelTimeout) or all fail (runNow), and its start.
 * AdLoadController (auto strategy), AdLoadManager2 (server bidding) and AdLoadManagerDefault are the three kinds.
 */
public interface AdDisplayer {
    boolean canShow();

    Runnable buildTask();

    void cancelTimeout();

    void runNow();

    void start();
}
