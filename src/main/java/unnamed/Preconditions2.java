/*
 * Each method passes its argument straight to the kotlin.jvm.internal.Intrinsics function of the
 * same purpose. Each one throws when the value is null and returns nothing otherwise.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** The stdlib's null checks (kotlin.jvm.internal.Intrinsics) under the name the decompiled copies call. */
public final class Preconditions2 {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * This one never returns normally: it always throws UninitializedPropertyAccessException,
     * naming the property.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
