/*
 * Immutable wrapper around an int; fromValue creates a new instance on every call.
 */
package unnamed;

/** The policy that AppLogConfig keeps for the value it is set with. */
public final class TimeoutPolicy {
    public final int value;

    private TimeoutPolicy(int value) {
        this.value = value;
    }

    public static TimeoutPolicy fromValue(int value) {
        return new TimeoutPolicy(value);
    }
}
