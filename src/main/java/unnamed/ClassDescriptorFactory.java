/*
 * A single-method interface, so a lambda or method reference can serve as the resolver.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

/** Resolves a Java class to its descriptor (kotlin-reflect's ModuleClassResolver). */
public interface ClassDescriptorFactory {
    ClassDescriptor resolveClass(JavaClass javaClass);
}
