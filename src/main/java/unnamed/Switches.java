/*
 * Holds one process-wide flag written through setStarted; because it is volatile, each write is
 * seen by other threads at once.
 */
package unnamed;

/**
 * Process-wide state switches.
 */
public class Switches {

    /** Whether an activity of the app has started since the process began. */
    private static volatile boolean started;

    public static void setStarted(boolean value) {
        started = value;
    }
}
