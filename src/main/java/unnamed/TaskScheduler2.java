/*
 * Runs a task through a Handler message loop: the first run waits initialDelay, then runs repeat
 * every period. Message 1 queues a cycle message 3 carrying the delay in arg1. That run sets
 * finished through loader, so later starts send message 2 and skip the initial delay. cancel
 * clears every queued message and makes the scheduler idle again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class TaskScheduler2 {
    /**
     * The no-argument Handler constructor binds the handler to the Looper of the thread that
     * builds this object.
     */
    public Handler handler = new TickHandler();
    public Runnable task;
    public PreferenceStore2 loader;
    public long initialDelay;
    public long period;
    public boolean idle;
    public boolean finished;

    public TaskScheduler2() {
        this.loader = new PreferenceStore2(SdkConfig.getContext(), StringDecoder.decode(""));
        // Loaded once per instance, so a first run already recorded makes start skip the initial
        // delay.
        this.finished = loader.getBoolean(StringDecoder.decode(""), false);
        this.idle = true;
    }

    public void schedule(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        start();
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        StringDecoder.decode("");
        StringDecoder.decode("");
        idle = true;
    }

    public void runCycle() {
        // Clearing queued messages first stops a pending cycle from running the task again. The
        // scheduler then stays idle until start is called.
        cancel();
        task.run();
        if (!finished) {
            markFinished();
        }
    }

    public void start() {
        if (idle) {
            // The initial delay only applies until the first run has been recorded
            if (!finished) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // If a second start comes before cancel, idle is already false, so no duplicate cycle is
        // queued.
        idle = false;
    }

    public final void markFinished() {
        finished = true;
        loader.putBoolean(StringDecoder.decode(""), true);
    }

    public class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {  // restart the periodic cycle
                    removeMessages(3);
                    // Removing any pending message 3 first leaves a single cycle queued.
                    sendEmptyMessageDelayed(3, getPeriod(TaskScheduler2.this));
                    break;
                }

                case 1: {  // first run after the initial delay
                    Message m = Message.obtain();
                    m.what = 3;
                    m.arg1 = (int) getInitialDelay(TaskScheduler2.this);
                    sendMessageDelayed(m, getInitialDelay(TaskScheduler2.this));
                    break;
                }

                case 2: {  // resume
                    sendEmptyMessageDelayed(3, getPeriod(TaskScheduler2.this));
                    break;
                }

                case 3: { // cycle
                    getTask(TaskScheduler2.this).run();
                    // Only the message from case 1 carries the delay. Later cycles carry arg1 0,
                    // so with initialDelay 5000 finish runs once, while initialDelay 0 matches
                    // every cycle.
                    if (msg.arg1 == getInitialDelay(TaskScheduler2.this)) {
                        finish(TaskScheduler2.this);
                    }
                    sendEmptyMessageDelayed(3, getPeriod(TaskScheduler2.this));
                    break;
                }
            }
        }
    }

    public static long getPeriod(TaskScheduler2 s) {
        return s.period;
    }

    public static void finish(TaskScheduler2 s) {
        s.markFinished();
    }

    public static Runnable getTask(TaskScheduler2 s) {
        return s.task;
    }

    public static long getInitialDelay(TaskScheduler2 s) {
        return s.initialDelay;
    }

}
