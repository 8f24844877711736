/*
 * Builds and inspects coroutine scopes. createScope and ensureDispatcher wrap a context in a
 * ContextScope that carries a Job. coroutineScope runs a block inside a ScopeCoroutine that is
 * built from the caller's context and continuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtilsKt {
    @NotNull
    public static final CoroutineScope createScope() {
        return new ContextScope(JobSupport.createJob$default((Job) null, 1, (Object) null).plus(CoroutineDefaults.create()));
    }

    @Nullable
    public static final <R> Object coroutineScope(@NotNull Function2<? super CoroutineScope, ? super Continuation2<? super R>, ?> function2, @NotNull Continuation2<? super R> continuation2) {
        ScopeCoroutine<Object> scopeCoroutine = new ScopeCoroutine<>(continuation2.getContext(), continuation2);
        Object invoke = UndispatchedStarter.invoke(scopeCoroutine, scopeCoroutine, function2);
        // The block either finishes at once and returns its value, or suspends and returns the
        // marker. Only the marker case is reported to the debug probe, and either result is
        // returned so the caller suspends or continues.
        if (invoke == SuspendMarkers.getCOROUTINE_SUSPENDED()) {
            DebugProbeHooks.probeCoroutineSuspended(continuation2);
        }
        return invoke;
    }

    /**
     * A scope whose context holds no Job counts as active, so a plain context without a job yields
     * true.
     */
    public static final boolean isScopeActive(@NotNull CoroutineScope isScopeActive) {
        Job job = isScopeActive.getCoroutineContext().get(Job.Key);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    @NotNull
    public static final CoroutineScope ensureDispatcher(@NotNull CoroutineContext context) {
        // Adds a fresh job when the context has none
        return new ContextScope(context.get(Job.Key) == null ? context.plus(JobFactory.createJob$default(null, 1, null)) : context);
    }
}
