/*
 * Two CLASS-retained annotations, Java2C for types and the nested Method2C for methods. They are
 * recorded in class files but not visible through reflection at run time.
 */
package com.zx.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks code that the SDK's build turns into native code; a {@link Method2C} method is implemented in the native library. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Java2C {

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface Method2C {
    }
}
