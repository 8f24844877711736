/*
 * Subclasses supply both the call that takes a value and the callback that gets the cancellation
 * cause.
 */
package unnamed;

/** A cancel handler's base (kotlinx's CancelHandlerBase): called with the cause when its job is cancelled. */
public abstract class BaseTask {
    public abstract Object invoke(Object value);

    public abstract void onCancel(Throwable cause);
}
