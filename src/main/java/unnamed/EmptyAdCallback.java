package unnamed;

import kotlin.coroutines.Continuation;

/**
 * 空广告回调
 */
public final class EmptyAdCallback implements AdCallback2 {

    /** An empty flow: collecting it emits nothing. */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
