package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

@GwtCompatible(emulated = true)
public final class FutureExecutors {
    /**
     * Wraps {@code executor} so that, if it rejects a task before any task submitted through the
     * wrapper has started, the rejection is set as the exception of {@code monitor}.
     */
    public static Executor sequentialExecutor(
            final Executor executor, final SettableFuture<?> monitor) {
        Preconditions3.checkNotNull(executor);
        Preconditions3.checkNotNull(monitor);

        if (executor == directExecutor()) {
            return executor;
        }

        return new Executor() {
            /** True until a task submitted through this executor starts running. */
            boolean running = true;

            @Override
            public void execute(final Runnable task) {
                try {
                    executor.execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    running = false;
                                    task.run();
                                }
                            });
                } catch (RejectedExecutionException e) {
                    if (running) {
                        monitor.setException(e);
                    }
                }
            }
        };
    }

    /**
     * Returns an {@link Executor} which executes tasks directly on the current thread.
     */
    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }
}
