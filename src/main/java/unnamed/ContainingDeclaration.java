package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

/** The declaration that holds a TypeParameter. */
public interface ContainingDeclaration extends DeclarationDescriptor {
}
