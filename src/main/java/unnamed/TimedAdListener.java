/*
 * Subclasses override onAdClosed(boolean) to learn how the ad was closed; the base version does
 * nothing.
 */
package unnamed;

import android.os.SystemClock;

/**
 * An AdListener that times its ad: a close within timeoutMillis after the ad showed is the user's own
 * (onAdClosed(true)), a later one is the ad's countdown running out (false). Untimed, every close is the user's.
 */
public abstract class TimedAdListener implements AdListener {
    private final boolean timed;
    private final long timeoutMillis;
    private long shownAt;

    protected TimedAdListener(boolean timed, long timeoutMillis) {
        this.timed = timed;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onAdShown() {
        // elapsedRealtime keeps counting in deep sleep, so time the device sleeps during the ad
        // counts toward the timeout.
        shownAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClosed() {
        // With timeoutMillis 5000, a close 3000 ms after onAdShown gives true and one 6000 ms
        // after gives false. Without an earlier onAdShown, shownAt is 0 and the elapsed time is
        // the whole time since boot.
        onAdClosed(!timed || SystemClock.elapsedRealtime() - shownAt < timeoutMillis);
    }

    public void onAdClosed(boolean isUserTriggered) {
    }
}
