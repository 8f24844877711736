package unnamed;

/** A placement's settings, kept by SettingsCache under the placement id; a show's record (flags) for the reward adapters. */
public class AdPositionConfig {
    public boolean flagged;
    public boolean flag;
    public boolean enabledFlag;
    public String label2;

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getLabel2() {
        return label2;
    }
}
