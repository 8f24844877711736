/*
 * Adapts a callback that takes a Throwable into a cancel handler. invoke casts its argument and
 * forwards it to onCancel, which passes the cause, possibly null, to the wrapped handler.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 取消时调用传入的处理器
 */
public final class InvokeOnCancel extends CancelHandler {
    public final ParamInvoker<Throwable, UnitValue> handler;

    public InvokeOnCancel(@NotNull ParamInvoker<? super Throwable, UnitValue> handler) {
        // The handler is only ever given a Throwable or null, which a handler accepting any
        // supertype can take.
        this.handler = (ParamInvoker<Throwable, UnitValue>) handler;
    }

    @Override
    public Object invoke(Object value) {
        // A non-Throwable argument throws ClassCastException here.
        onCancel((Throwable) value);
        return UnitValue.INSTANCE;
    }

    // 请求cancel的时候
    @Override
    public void onCancel(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }

    @NotNull
    @Override
    public String toString() {
        return "InvokeOnCancel[" + ObjectInfo.classNameOf(this.handler) + "@" + ObjectInfo.identityHashCode(this) + "]";
    }
}
