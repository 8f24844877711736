/*
 * Implementations run a block after a delay in milliseconds and return a handle that can cancel
 * it. Defaults.defaultScheduleTimeout serves any implementation by scheduling the block on one
 * shared timer thread. Because that thread is a daemon, it never keeps the process alive. Because
 * it is a single thread, blocks from every caller run one after another.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;

/** A dispatcher that can run a block after a delay (kotlinx's Delay.invokeOnTimeout); Defaults runs it on a shared timer thread. */
public interface DelayScheduler {
    TimeoutHandle scheduleTimeout(long delay, Runnable runnable, CoroutineContext context);

    final class Defaults {
        /**
         * A single thread means that one slow block delays every timeout due after it.
         */
        private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "DelayScheduler");
            thread.setDaemon(true);
            return thread;
        });

        public static TimeoutHandle defaultScheduleTimeout(DelayScheduler scheduler, long delay, Runnable runnable, CoroutineContext context) {
            ScheduledFuture<?> future = TIMER.schedule(runnable, delay, TimeUnit.MILLISECONDS);
            // cancel(false) drops a block that is still pending but never interrupts one that is
            // already running.
            return () -> future.cancel(false);
        }
    }
}
