/*
 * A declaration contract that adds visibility, modality and the external, expect and actual flags
 * to a named declaration that carries a source.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public interface VisibilityDescriptor extends DeclarationDescriptorWithSource, NamedDescriptor {
    @Override
    @NotNull
    BaseVisibility getVisibility();

    boolean isExternal();

    boolean isExpect();

    @NotNull
    Modality getModality();

    boolean isActual();
}
