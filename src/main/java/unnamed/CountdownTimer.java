/*
 * Wraps the platform CountDownTimer so that one countdown can be run again and again. Each start
 * cancels the running timer and builds a new one that forwards its ticks and its finish to the
 * abstract callbacks. The finished counter is never reset, so the count keeps rising across
 * restarts. Both start and cancel lock the instance, so two starts cannot leave two timers
 * running.
 */
package unnamed;

import android.os.CountDownTimer;

/** A countdown that can be started again: onFinish gets how many times it has run out. */
public abstract class CountdownTimer {
    private final long millisInFuture;
    private final long interval;
    /**
     * The platform timer of the current run, or null before the first start and after cancel.
     */
    private CountDownTimer timer;
    private int finished;

    public CountdownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(int index);

    /** Starts the countdown over */
    public synchronized void start() {
        // Cancelling first means only the newest run can still tick or finish.
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Pre-increment: the first expiry passes 1, and the second, after a restart,
                // passes 2.
                CountdownTimer.this.onFinish(++finished);
            }
        }.start();
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
