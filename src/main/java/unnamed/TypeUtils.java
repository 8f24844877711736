package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Type checks that TypeProjectionBase calls and kotlin-reflect's TypeUtils no longer has. */
public final class TypeUtils {
    public static boolean isNothingType(KotlinType type) {
        return KotlinBuiltIns.isNothing(type);
    }
}
