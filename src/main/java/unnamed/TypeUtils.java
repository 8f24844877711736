/*
 * isList accepts any java.util.List implementation and returns false for null; isNothingType
 * defers to KotlinBuiltIns.isNothing for a reflected Kotlin type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.List;

/** Type checks: NetManager's list check, and the one TypeProjectionBase calls that kotlin-reflect's TypeUtils no longer has. */
public final class TypeUtils {
    public static boolean isList(Object value) {
        return value instanceof List;
    }

    public static boolean isNothingType(KotlinType type) {
        return KotlinBuiltIns.isNothing(type);
    }
}
