/*
 * The assertion status is read once, when the class loads; later changes do not affect isEnabled.
 */
package unnamed;

/** Whether the heap's internal assertions run: when the JVM enables assertions for this package. */
public final class DebugFlags {
    private static final boolean ENABLED = DebugFlags.class.desiredAssertionStatus();

    public static boolean isEnabled() {
        return ENABLED;
    }
}
