package unnamed;

/** The type that AdSourceInfo.getReturnType gives (kotlin-reflect's JavaType in the copy it comes from); nothing reads a member of it. */
public interface FqNameOwner {
}
