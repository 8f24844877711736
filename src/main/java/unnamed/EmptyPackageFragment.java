/*
 * Package fragment whose member scope is always the shared empty scope, so it exposes no
 * declarations.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public final class EmptyPackageFragment extends LazyPackageFragment {
    @Override
    @NotNull
    public MemberScope.Empty getMemberScope() {
        // Returns the shared singleton rather than a new scope, so every instance reports the same
        // empty scope.
        return MemberScope.Empty.INSTANCE;
    }

    public EmptyPackageFragment(@NotNull ModuleDescriptor module, @NotNull FqName fqName) {
        super(module, fqName);
    }

}
