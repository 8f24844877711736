/*
 * Wraps Kotlin reflection references and renders function types as text; every method is open so
 * subclasses can replace any of them.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

internal open class ReflectionHelper {

    open fun createClassReference(c: Class<*>): ItemSource = ReflectedClass(c)

    @SinceKotlin("1.1")
    open fun renderLambda(lambda: Lambda<*>): String =
        renderFunctionType(lambda)

    @SinceKotlin("1.3")
    open fun renderFunctionType(arityFunction: ArityFunction<*>): String {
        // The runtime class must implement at least one generic interface, or the index 0 lookup
        // throws.
        val genericInterfaces = arityFunction.javaClass.genericInterfaces
        val signature = genericInterfaces[0]
        val renderedSignature = signature.toString()
        // Strips the package prefix, so "kotlin.jvm.functions.Function1<...>" becomes
        // "Function1<...>"; any other text is returned unchanged.
        return if (renderedSignature.startsWith("kotlin.jvm.functions.")) renderedSignature.substring(21) else renderedSignature
        // 21 = "kotlin.jvm.functions.".length
    }

    /**
     * Builds a new ClassPackageReference on each call and keeps no cache.
     */
    open fun getOrCreatePackage(c: Class<*>, moduleName: String): EmptyMarker = ClassPackageReference(c, moduleName)



    /**
     * The property and function methods return each reference as is, typed as the matching
     * interface.
     */
    open fun property0(reference: PropertyReference0): Property0 = reference
    open fun property1(reference: PropertyReference1): Property1 = reference
    open fun property2(reference: PropertyReference2): ScopedProperty = reference

    open fun mutableProperty0(reference: MutablePropertyReference0): MutableProperty0 = reference
    open fun mutableProperty1(reference: MutablePropertyReference1): MutableProperty1 = reference
    open fun mutableProperty2(reference: MutablePropertyReference2): MutableScopedProperty = reference

    open fun function(reference: FunctionReference): FunctionReferenceHelper = reference
}
