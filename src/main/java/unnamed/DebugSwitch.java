/*
 * A static flag that stays false until setEnabled is called; the last call wins, and nothing here
 * combines it with the config's flag.
 */
package unnamed;

/**
 * Debug mode switched on by the app at start (on top of the config's own debug flag).
 */
public class DebugSwitch {

    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
