/*
 * Abstract TaskDispatcher that also acts as a DelayScheduler: scheduleTimeout passes itself with
 * the delay, runnable and context to the defaults helper. The Marker constructor only chains to
 * the no-argument one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDispatcher extends TaskDispatcher implements DelayScheduler {
    public BaseDispatcher() {}

    @Override
    @NotNull
    public TimeoutHandle scheduleTimeout(long delay,
            @NotNull Runnable runnable, @NotNull CoroutineContext context) {
        // delegates to the interface's default scheduling
        return DelayScheduler.Defaults.defaultScheduleTimeout(this, delay, runnable, context);
    }

    public BaseDispatcher(Marker marker) {
        this();
    }
}
