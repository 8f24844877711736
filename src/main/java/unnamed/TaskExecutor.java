/*
 * Offers four ways to run a Runnable: on a shared cached pool of daemon worker threads, now or
 * after a delay, or on the main looper, now or after a delay. A delayed worker task waits on the
 * main handler and is then handed to the pool, so the delay never ties up a worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on the shared worker threads or on the main thread.
 */
public class TaskExecutor {

    /**
     * Numbers the worker threads task-worker-1, task-worker-2 and so on, in the order they are
     * created.
     */
    private static final AtomicInteger threadCount = new AtomicInteger();

    private static final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-worker-" + threadCount.incrementAndGet());
        // Daemon threads do not keep the JVM alive at shutdown.
        thread.setDaemon(true);
        return thread;
    });

    private static Handler mainHandler;

    /**
     * Creates the handler on first use; synchronized so that two threads calling first at the same
     * time cannot create two handlers.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs the task on a worker thread. */
    public static void execute(Runnable task) {
        worker.execute(task);
    }

    /** Runs the task on a worker thread after the delay. */
    public static void execute(Runnable task, long delayMillis) {
        // The delay is timed on the main thread, and when it ends the task is handed to a worker.
        mainHandler().postDelayed(() -> execute(task), delayMillis);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    /** Runs the task on the main thread after the delay. */
    public static void schedule(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }
}
