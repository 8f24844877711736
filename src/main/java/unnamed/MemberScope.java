package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/** Synthetic members that a class gets (kotlin-reflect's SyntheticJavaPartsProvider); CompositeMemberScope joins several. */
public interface MemberScope {
    void collectDescriptors(ClassDescriptor thisDescriptor, List result);

    List getFunctionNames(ClassDescriptor thisDescriptor);

    void getContributedFunctions(ClassDescriptor thisDescriptor, AdInfo2 name, Collection result);

    void getSyntheticExtensions(ClassDescriptor thisDescriptor, AdInfo2 name, Collection result);

    List getVariableNames(ClassDescriptor thisDescriptor);
}
