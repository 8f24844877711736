package unnamed;

/** The member that an AdSourceInfo is (kotlin-reflect's JavaMember in the copy it comes from); nothing calls a member of it. */
public interface AdSourceBase {
}
