package unnamed;

/** The class id that a ChannelAdProvider gives (kotlin-reflect's ClassId in the copy it comes from); nothing reads a member of it. */
public interface AdSourceList {
}
