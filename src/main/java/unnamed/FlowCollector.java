/*
 * emit returns Object: either its result or the coroutine suspension marker, in which case the
 * continuation is resumed later.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Takes the values a flow emits (kotlinx's FlowCollector, its suspend emit as the JVM sees it). */
public interface FlowCollector<T> {
    Object emit(T value, Continuation<? super UnitValue> continuation);
}
