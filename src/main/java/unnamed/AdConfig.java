package unnamed;

import java.util.List;

/** The ad config the SDK's server sends, with the parts the caches keep. */
public class AdConfig {
    /** Source show-count records. */
    public List<Object> records;
    /** Per position, the config of each ad source. */
    public List<AdPositionConfig> positions;

    public static class AdPositionConfig {
        public String id;
        public List<AdSourceConfig> sources;
    }

    public static class AdSourceConfig {
        /** The network (AdSlot2 source type). */
        public String sourceType;
        /** How long a loaded ad of this source stays usable, in seconds. */
        public Integer cacheDuration;
        /** Whether preloaded and standby ads of this source may use the cache. */
        public boolean standbyEnabled;
    }
}
