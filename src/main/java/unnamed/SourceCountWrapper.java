package unnamed;

/** The source show-count records (an AdConfig) kept until they are sent. */
public class SourceCountWrapper {
    public AdConfig config;

    public SourceCountWrapper() {
    }

    public SourceCountWrapper(AdConfig config) {
        this.config = config;
    }

    public boolean isEmpty() {
        return config == null || config.records == null || config.records.isEmpty();
    }
}
