package unnamed;

/** A type in CopyableDescriptor.copyWith (kotlin-reflect's KotlinType there); no member of it is called. */
public interface DescriptorType {
}
