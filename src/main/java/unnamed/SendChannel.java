/*
 * Declares the sending side of a coroutine channel, with a helper that resolves the default
 * argument of close.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendChannel<E> {
    @Nullable
    Object send(E e, @NotNull Continuation<? super UnitValue> continuation);

    @ExperimentalCoroutinesApi
    void invokeOnClose(@NotNull ParamInvoker<? super Throwable, UnitValue> paramInvoker);

    boolean offer(E e);

    public static final class DefaultImpls {
        /**
         * Bit 0 of i marks cause as omitted: i=1 closes with null whatever cause holds, and i=0
         * passes cause on. A non-null marker throws instead.
         */
        public static boolean close(SendChannel sendChannel, Throwable cause, int i, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            } else if ((i & 1) != 0) {
                return sendChannel.close(null);
            } else {
                return sendChannel.close(cause);
            }
        }
    }

    boolean close(@Nullable Throwable cause);
}
