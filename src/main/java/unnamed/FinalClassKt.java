/*
 * Decides whether a described class is final: its modality must be FINAL and it must not be an
 * enum class.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public final class FinalClassKt {

    public static final boolean isFinalClass(@NotNull ClassInfo $this$isFinalClass) {
        Preconditions2.checkNotNullParameter($this$isFinalClass, "<this>");
        // An enum with FINAL modality still yields false.
        return $this$isFinalClass.getModality() == Modality.FINAL && $this$isFinalClass.getKind() != ClassKind.ENUM_CLASS;
    }
}
