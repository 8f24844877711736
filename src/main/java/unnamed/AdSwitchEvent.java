/*
 * Immutable event carrying a single flag fixed at construction.
 */
package unnamed;

/** Posted when LifecycleAdMonitor gets its first callback (on) or loses its last (off). */
public class AdSwitchEvent {
    private final boolean enabled;

    public AdSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
