package unnamed;

/** The headers an AppLogConfig carries; nothing reads a member of them. */
public interface HeaderMap {
}
