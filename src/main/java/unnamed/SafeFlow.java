/*
 * collect runs the block directly, with no checks of its own, so the collector gets exactly what
 * the block emits.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** A flow whose collect runs the given block with the collector (kotlinx's SafeFlow, built by unsafeFlow). */
public final class SafeFlow<T> implements AdCallback2<T> {
    public final Function2<? super FlowCollector<? super T>, ? super Continuation<? super UnitValue>, ?> block;

    public SafeFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super UnitValue>, ?> block) {
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<? super T> collector, Continuation continuation) {
        Object result = ((Function2<Object, Object, ?>) block).invoke(collector, continuation);
        // A suspended block returns the COROUTINE_SUSPENDED marker, which must pass through so
        // that the caller suspends; any other return value is replaced by UnitValue.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitValue.INSTANCE;
    }
}
