package unnamed;

/** The metrics an AppLogConfig carries; nothing reads a member of them. */
public interface MetricsSnapshot {
}
