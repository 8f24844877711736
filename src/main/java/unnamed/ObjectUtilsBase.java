package unnamed;

/** The parent of ObjectUtils2 (Guava's package-private ExtraObjectsMethodsForWeb); it declares nothing. */
public abstract class ObjectUtilsBase {
}
