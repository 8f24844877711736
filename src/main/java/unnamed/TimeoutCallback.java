/*
 * Guards a BoolCallback so it receives exactly one result, from whichever of onResult and
 * onTimeout comes first. Nothing in this class schedules onTimeout, so the caller must call it
 * after timeoutSeconds.
 */
package unnamed;

/**
 * Hands a yes/no result on once: when it comes (onResult), or when the wait of the given seconds is over, in which
 * case its timeout action runs (the action may hand on a result), then the default result is handed on if none was.
 */
public class TimeoutCallback {
    public final BoolCallback<Boolean> target;
    public final int timeoutSeconds;
    public final boolean defaultResult;
    public Runnable timeoutAction;
    private boolean done;

    public TimeoutCallback(BoolCallback<Boolean> target, int timeoutSeconds, boolean defaultResult) {
        this.target = target;
        this.timeoutSeconds = timeoutSeconds;
        this.defaultResult = defaultResult;
    }

    public void setTimeoutAction(Runnable timeoutAction) {
        this.timeoutAction = timeoutAction;
    }

    /**
     * synchronized together with the done flag turns a second result, from either path, into a
     * no-op.
     */
    public synchronized void onResult(boolean result) {
        if (done) {
            return;
        }
        done = true;
        target.onResult(result);
    }

    /** The wait is over */
    public synchronized void onTimeout() {
        if (done) {
            return;
        }
        if (timeoutAction != null) {
            // This runs while the lock is held, so a result the action passes to onResult on this
            // thread gets through, and the default that follows is then dropped.
            timeoutAction.run();
        }
        onResult(defaultResult);
    }
}
