/*
 * Plain mutable record with two uses: the first field group holds a placement's settings and show
 * flags, with createdAt also stamping a config load, and the second group records one server bid
 * config request. Fields are public and the setters only assign, with no check or conversion, so
 * callers may use either way to write them. Nothing here links the two groups, so a record filled
 * for one use leaves the other group at its defaults (false, 0, null).
 */
package unnamed;

/**
 * A placement's settings, kept by SettingsCache under the placement id; a show's record (flags) for the reward
 * adapters; AdBidManager also times a config load with it.
 */
public class AdPositionConfig {
    public boolean flagged;
    public boolean flag;
    public boolean enabledFlag;
    public String label2;
    /** When a config load started and ended (uptime, ms); 0 when it gave ids, -1 when it failed */
    public long createdAt;
    public long offset;
    public int batchSize;

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * The only getter; every other field is read directly, since all of them are public.
     */
    public String getLabel2() {
        return label2;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    // ---- the record of a server bid config request (AdLoadManager2) ----
    public int depth;
    public String slotId;
    public String aliasName;
    public String note2;
    public String alias2;
    public String alias;
    public String author;
    public int priority3;

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public void setAlias2(String alias2) {
        this.alias2 = alias2;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPriority3(int priority3) {
        this.priority3 = priority3;
    }
}
