package unnamed;

/** A declaration with a visibility (kotlin-reflect's DeclarationDescriptorWithVisibility). */
public interface NamedDescriptor {
    BaseVisibility getVisibility();
}
