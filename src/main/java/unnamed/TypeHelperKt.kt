package unnamed

import java.lang.reflect.Type
import kotlin.reflect.javaType as stdlibJavaType
import kotlin.reflect.jvm.internal.KTypeImpl

/** Converts a [ReflectedType] instance to its Java counterpart. */
@OptIn(ExperimentalStdlibApi::class)
internal fun ReflectedType.javaType(): java.lang.reflect.Type {
    return (this as KTypeImpl).javaType ?: stdlibJavaType
}
