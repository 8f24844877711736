package unnamed;

/** Where DurationTracker logs: a level, a message pattern with {} places, and their arguments. */
public interface Logger2 {
    void log(int level, String pattern, Object[] args);
}
