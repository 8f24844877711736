package unnamed;

/** A placement's settings, kept by SettingsCache under the placement id; AdBidManager also times a config load with it. */
public class AdPositionConfig {
    /** When the load started (uptime, ms) */
    public long createdAt;
    /** When it ended (uptime, ms) */
    public long offset;
    /** 0 when the load gave ids, -1 when it failed */
    public int batchSize;

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }
}
