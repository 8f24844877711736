package unnamed;

/** Takes published log records (LogPublisher). */
public interface LogSink {
    void publish(LogRecord logRecord);
}
