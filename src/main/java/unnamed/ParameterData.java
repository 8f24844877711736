package unnamed;

/** A value parameter's data in CopyableDescriptor.copyWith; no member of it is called. */
public interface ParameterData {
}
