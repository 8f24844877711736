package unnamed;

/** The owner of type parameters that an AdSourceInfo is (kotlin-reflect's JavaTypeParameterListOwner in the copy it comes from); nothing calls a member of it. */
public interface AdSourceMeta {
}
