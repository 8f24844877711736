/*
 * Both answers are kotlin-reflect enums: Modality and ClassKind.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/** A class's modality and kind (kotlin-reflect's ClassDescriptor, as FinalClassKt reads it). */
public interface ClassInfo {
    Modality getModality();

    ClassKind getKind();
}
