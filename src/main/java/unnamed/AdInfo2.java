package unnamed;

/** The name that a Named gives (kotlin-reflect's Name in the copy it comes from); nothing reads a member of it. */
public interface AdInfo2 {
}
