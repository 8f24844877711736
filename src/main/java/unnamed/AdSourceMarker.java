package unnamed;

import kotlin.coroutines.Continuation;

public final class AdSourceMarker implements AdCallback2 {

    /** An empty flow: collecting it emits nothing. */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
