/*
 * Implements TimeSpan, and both of its static accessors throw a NullPointerException for any
 * argument.
 */
package unnamed;

public final class TimeRange implements TimeSpan {

    public static final long getStartTime(TimeRange range) {
        throw null;
    }

    public static final long getEndTime(TimeRange range) {
        throw null;
    }
}
