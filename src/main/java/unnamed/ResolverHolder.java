/*
 * Resolves Java classes to class descriptors through a resolver that must be set first.
 * resolveClass checks its argument and asks getResolver, which returns the stored resolver or
 * calls Preconditions2.throwUninitialized when none has been set.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResolverHolder implements ClassDescriptorFactory {
    public ClassResolver resolver;

    @NotNull
    public final ClassResolver getResolver() {
        ClassResolver classResolver = this.resolver;
        if (classResolver != null) {
            return classResolver;
        }
        Preconditions2.throwUninitialized("resolver");
        return null;
    }

    /**
     * Must be called before resolveClass, because the field starts out null.
     */
    public final void setResolver(@NotNull ClassResolver classResolver) {
        Preconditions2.checkNotNullParameter(classResolver, "<set-?>");
        this.resolver = classResolver;
    }

    @Override
    @Nullable
    public ClassDescriptor resolveClass(@NotNull JavaClass javaClass) {
        Preconditions2.checkNotNullParameter(javaClass, "javaClass");
        return getResolver().resolve(javaClass);
    }
}
