/*
 * Forwards the level and message of each published log record to a LogTarget, and drops the record
 * when the target is null.
 */
package unnamed;

public class LogPublisher implements LogSink {
    public final LogTarget target;

    public LogPublisher(LogTarget target) {
        this.target = target;
    }

    @Override // unnamed.LogSink
    public void publish(LogRecord logRecord) {
        LogTarget logTarget = this.target;
        if (logTarget != null) {
            logTarget.log(logRecord.getLevel(), logRecord.getMessage());
        }
    }
}
