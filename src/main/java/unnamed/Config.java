/*
 * Immutable once built. The builder's flag starts false, so calling build without setEnabled gives
 * a disabled config; setEnabled returns the builder for chaining.
 */
package unnamed;

/** The config that AppConfigHolder builds: whether it is enabled. */
public class Config {
    public final boolean enabled;

    public Config(boolean enabled) {
        this.enabled = enabled;
    }

    public static class ConfigBuilder {
        private boolean enabled;

        public ConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Config build() {
            return new Config(enabled);
        }
    }
}
