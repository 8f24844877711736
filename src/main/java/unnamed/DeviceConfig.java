/*
 * An immutable holder: the preferences, the Options and the enabled switch are set once in the
 * constructor. Each getter returns the value passed to the constructor, so any change means
 * building a new DeviceConfig. The fields are public and final, so reading them directly gives the
 * same result as the getters. Options wraps its single flag the same way.
 */
package unnamed;

import android.content.SharedPreferences;

/** The device-report settings: the preferences they keep their state in, and the switches they run with. */
public class DeviceConfig {
    public final SharedPreferences preferences;
    public final Options config;
    public final boolean enabled;

    public DeviceConfig(SharedPreferences preferences, Options config, boolean enabled) {
        this.preferences = preferences;
        this.config = config;
        this.enabled = enabled;
    }

    /** Whether the device's ids (the OAID) go into the header. */
    public boolean isEnabled() {
        return enabled;
    }

    public static class Options {
        public final boolean supported;

        public Options(boolean supported) {
            this.supported = supported;
        }

        /** Whether the report interval may be downgraded and recovered. */
        public boolean isSupported() {
            return supported;
        }
    }
}
