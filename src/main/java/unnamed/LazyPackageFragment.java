package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/** A package fragment of a module (kotlin-reflect's PackageFragmentDescriptorImpl). */
public abstract class LazyPackageFragment extends PackageFragmentDescriptorImpl {
    public LazyPackageFragment(ModuleDescriptor module, FqName fqName) {
        super(module, fqName);
    }
}
