/*
 * Same shape as ClassDescriptorFactory under the name resolve: one Java class in, one descriptor
 * out.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

/** What ResolverHolder hands a class to (kotlin-reflect's JavaDescriptorResolver). */
public interface ClassResolver {
    ClassDescriptor resolve(JavaClass javaClass);
}
