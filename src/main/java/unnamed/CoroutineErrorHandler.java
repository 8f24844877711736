/*
 * Subclasses override handleException, because handleJobException is final here and only forwards
 * to it. The default returns false, so this coroutine does not take the exception as handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/** A coroutine that hands its job's exception to handleException (kotlinx's AbstractCoroutine and handleJobException). */
public abstract class CoroutineErrorHandler<T> extends AbstractCoroutine<T> {
    public CoroutineErrorHandler(CoroutineContext parentContext, boolean active) {
        // The middle argument is always true, so the parent job is set up while the coroutine is
        // built.
        super(parentContext, true, active);
    }

    public boolean handleException(Throwable e) {
        return false;
    }

    @Override
    protected final boolean handleJobException(Throwable exception) {
        return handleException(exception);
    }
}
