package unnamed;

/** Where LogPublisher writes a record's level and message. */
public interface LogTarget {
    void log(int level, String message);
}
