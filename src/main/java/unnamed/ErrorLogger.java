/*
 * kotlinx uses the context's CoroutineExceptionHandler when the context has one, and its global
 * handling otherwise.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Hands a coroutine's uncaught exception to the context's handler (kotlinx's handleCoroutineException). */
public final class ErrorLogger {
    public static void log(CoroutineContext context, Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, e);
    }
}
