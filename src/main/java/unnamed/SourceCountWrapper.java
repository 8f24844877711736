/*
 * Pairs an AdConfig with the System.currentTimeMillis time it was wrapped at. The no-argument
 * constructor leaves config null and savedAt at 0.
 */
package unnamed;

/** The source show-count records (an AdConfig) kept until they are sent, with the time they were kept. */
public class SourceCountWrapper {
    public AdConfig config;
    public long savedAt;

    public SourceCountWrapper() {
    }

    public SourceCountWrapper(AdConfig config) {
        this.config = config;
        this.savedAt = System.currentTimeMillis();
    }

    public boolean isEmpty() {
        // A null config, a null record list or an empty list all count as empty.
        return config == null || config.records == null || config.records.isEmpty();
    }
}
