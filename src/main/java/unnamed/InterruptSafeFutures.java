/*
 * Blocks on a Future until it completes, calling get again after each interrupt instead of giving
 * up, then sets the thread's interrupt flag again so callers still see that an interrupt happened.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

@GwtCompatible(emulated = true)
public final class InterruptSafeFutures {

    // Keeps waiting through interrupts and restores the interrupt flag once done.
    @CanIgnoreReturnValue
    public static <V> V getIgnoringInterrupts(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // An ExecutionException or cancellation passes straight out, and the finally
                    // block still restores the flag.
                    return future.get();
                }
                catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
