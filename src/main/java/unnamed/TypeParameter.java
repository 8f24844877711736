/*
 * Read-only accessors describing a Kotlin reflection type parameter, built on the declaration and
 * annotation descriptors, with every reference-returning accessor marked NotNull.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameter extends DeclarationDescriptor, Annotated {

    @NotNull
    TypeParameter getOriginal();

    boolean isReified();

    boolean isCapturedFromOuterDeclaration();

    int getIndex();

    @NotNull
    Variance getVariance();

    @NotNull
    List<KotlinType> getUpperBounds();

    @NotNull
    TypeConstructor getTypeConstructor();

    /**
     * The override narrows the inherited return type to ContainingDeclaration.
     */
    @Override
    @NotNull
    ContainingDeclaration getContainingDeclaration();
}
