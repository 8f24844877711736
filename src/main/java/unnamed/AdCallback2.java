/*
 * The Java view of a suspend collect: the continuation comes last, and the Object result may be
 * the coroutine suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A cold flow (kotlinx's Flow): collect runs it into a collector, as the JVM sees the suspend call. */
public interface AdCallback2<T> {
    Object collect(FlowCollector<? super T> collector, Continuation continuation);
}
