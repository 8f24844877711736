/*
 * The config is final, so every subscriber sees the one that was posted.
 */
package unnamed;

/** Posted on the EventBus when AdBidManager has applied a new ad config (null when there was none). */
public class ConfigUpdatedEvent {
    public final AdConfig config;

    public ConfigUpdatedEvent(AdConfig config) {
        this.config = config;
    }
}
