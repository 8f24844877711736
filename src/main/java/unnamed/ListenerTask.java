/*
 * Forwards a task's completion to a listener on a chosen executor. onComplete checks under the
 * lock that a listener is still set and, if so, posts a NotifyRunnable built from this object and
 * the result. The static accessors expose the lock and the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ListenerTask<TResult> implements TaskBase<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;

    public ListenerTask(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    @Override
    public final void onComplete(@NonNull TaskResult<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // The executor is called after the synchronized block ends, so the lock is not held while
        // the runnable is handed over.
        this.executor.execute(new NotifyRunnable(this, task));
    }

    public static Object getLock(ListenerTask listenerTask) {
        return listenerTask.lock;
    }

    public static OnCompleteListener getListener(ListenerTask listenerTask) {
        return listenerTask.listener;
    }
}
