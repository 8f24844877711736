/*
 * Keeps no flag of its own: every call asks SdkConfig again, so a change there applies at once.
 */
package unnamed;

/** Whether the request classes write their debug traces: the SDK's debug switch. */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        return SdkConfig.isDebug();
    }
}
