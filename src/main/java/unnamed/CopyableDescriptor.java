/*
 * Declares a callable member descriptor that can produce a copy of itself with a new receiver
 * type, parameter list, return type and at most one extra data entry.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CopyableDescriptor extends CallableMemberDescriptor {
   @NotNull
   CopyableDescriptor copyWith(@Nullable DescriptorType receiverType, @NotNull List<ParameterData> parameters, @NotNull DescriptorType returnType, @Nullable Pair<CallableData.DataKey<?>, ?> extraData);
}
