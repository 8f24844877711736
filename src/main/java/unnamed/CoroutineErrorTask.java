/*
 * Coroutine error handler with a UnitValue type argument. It logs each exception through
 * ErrorLogger with the coroutine context and returns true for every throwable.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public class CoroutineErrorTask extends CoroutineErrorHandler<UnitValue> {
    public CoroutineErrorTask(@NotNull CoroutineContext parentContext, boolean cancelParent) {
        super(parentContext,cancelParent);
    }

    @Override
    public boolean handleException(@NotNull Throwable e) {
        ErrorLogger.log(getContext(),e);
        return true;
    }
}
