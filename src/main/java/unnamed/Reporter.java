package unnamed;

/** The reporter an AppLogConfig carries; nothing calls a member of it. */
public interface Reporter {
}
