package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Provides module descriptors as lists and as a set.
 */
public interface ModuleSource {
   @NotNull
   List<ModuleDescriptorImpl> getModules();

   @NotNull
   Set<ModuleDescriptorImpl> getModuleSet();

   @NotNull
   List<ModuleDescriptorImpl> getAllModules();
}
