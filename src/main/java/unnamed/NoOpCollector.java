package unnamed;

import kotlin.coroutines.Continuation;

public final class NoOpCollector implements FlowCollector {
    /** Drops the value: a collector that only runs the flow (kotlinx's NopCollector). */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
