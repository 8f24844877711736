/*
 * Holds one shared zero-length array of continuations so it can be reused.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyArrayHolder {
    @JvmField
    @NotNull
    public static final Continuation2<UnitValue>[] EMPTY_ARRAY = new Continuation2[0];
}
