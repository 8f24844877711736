/*
 * Top-level Kotlin reflection entry points that forward a property, function or lambda reference,
 * or a Java class, to one shared ReflectionHelper. That helper is chosen once, when the file's
 * properties initialize. It is a dynamically loaded class if that class exists and is a
 * ReflectionHelper, otherwise a plain ReflectionHelper, so reflectionFactory is never null when
 * the functions below run.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

// Uses the helper class named by the string when it can be loaded and cast, else the default helper
@JvmField
val reflectionFactory: ReflectionHelper = run {
    var impl: ReflectionHelper? = null
    // Only these four exception types leave impl null; any other throwable from loading or
    // constructing the class escapes the initializer.
    try {
        impl = Class.forName("\u8bec\u5ca8\u6d73\u71e7\u9f36\u4f1c\u9100\u7853\u8c78\u5085")
            .newInstance() as ReflectionHelper
    } catch (e: ClassCastException) {
    } catch (e: ClassNotFoundException) {
    } catch (e: InstantiationException) {
    } catch (e: IllegalAccessException) {
    }
    impl ?: ReflectionHelper()
}

@JvmField
val emptyKClassArray: Array<KClassRef> = emptyArray()

fun mutableProperty2(reference: MutablePropertyReference2): MutableProperty2Ref =
    reflectionFactory.mutableProperty2(reference)

fun property0(reference: PropertyReference0): Property0 = reflectionFactory.property0(reference)

fun mutableProperty1(reference: MutablePropertyReference1): MutableProperty1Ref =
    reflectionFactory.mutableProperty1(reference)

fun getOrCreateKotlinClass(jClass: Class<*>): KClassRef = reflectionFactory.getOrCreateKotlinClass(jClass)

/**
 * ArityFunction values render through renderFunctionType, while the Lambda overload below uses
 * renderLambda.
 */
@SinceKotlin("1.3")
fun renderLambdaToString(function: ArityFunction): String = reflectionFactory.renderFunctionType(function)

fun property2(reference: PropertyReference2): ScopedProperty = reflectionFactory.property2(reference)

fun mutableProperty0(reference: MutablePropertyReference0): MutableProperty0Ref =
    reflectionFactory.mutableProperty0(reference)

@SinceKotlin("1.1")
fun renderLambdaToString(lambda: Lambda<*>): String = reflectionFactory.renderLambda(lambda)

fun property1(reference: PropertyReference1): Property1Ref = reflectionFactory.property1(reference)

@SinceKotlin("1.4")
fun getOrCreateKotlinPackage(jClass: Class<*>): EmptyMarker {
    // Delegates with an empty module name; the overload below passes one supplied by the caller.
    var kPackage = reflectionFactory
    return kPackage.getOrCreatePackage(jClass, "")
}

fun getOrCreateKotlinPackage(jClass: Class<*>, moduleName: String): EmptyMarker {
    var kPackage = reflectionFactory
    return kPackage.getOrCreatePackage(jClass, moduleName)
}

fun function(reference: FunctionReference): FunctionReferenceHelper = reflectionFactory.function(reference)
