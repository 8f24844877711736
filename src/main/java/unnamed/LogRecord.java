package unnamed;

/** A log record's level and message (LogPublisher). */
public interface LogRecord {
    int getLevel();

    String getMessage();
}
