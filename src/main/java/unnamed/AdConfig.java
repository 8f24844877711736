/*
 * A plain data object that fastjson fills from the server's ad config, as AdConfigFetcher does.
 * Its nested static classes hold the settings for positions, sources, bidding, pools and weights.
 * Fields have only Java's defaults, so a key the server leaves out gives null for objects and
 * lists and 0 or false for primitives.
 */
package unnamed;

import java.util.List;

/** The ad config the SDK's server sends, with the parts the caches keep. */
public class AdConfig {
    /** Source show-count records. */
    public List<Object> records;
    /** Per position, the config of each ad source. */
    public List<AdPositionConfig> positions;

    /** The bid settings (AdBidManager). */
    public AdSettings settings;
    /** The share of positions (0-100) that show their ad when they are not white-listed. */
    public Integer threshold;
    /** The white-listed positions. */
    public List<String> positionIds;
    /** The price ratio and floor ratio, as decimal texts. */
    public String ratioText;
    public String floorRatioText;
    /** The key and version of the ad source ids (AdConfigProvider refreshes them when a key is given). */
    public String configKey;
    public String configVersion;
    /** Per ad position type, its index and type in the waterfall. */
    public List<PosItem> items;
    /** Per ad position type, the positions whose ads may not come from the type pool (AdPositionManager2). */
    public List<AdPositionItem> typePoolPositions;
    /** Per ad position type, the positions whose ads may not come from the bottom pool (BottomAdPoolManager). */
    public List<AdPositionItem> bottomPoolPositions;
    /**
     * 0 when the server leaves it out.
     */
    public int retryCount;
    /** The config request's timeout, in milliseconds. */
    public int timeout;
    public String tag;
    public String label;
    /** A custom cache expiry for loaders not yet shown, in minutes (0: none, each loader keeps its own). */
    public int cachedValue;
    /** Which pooled ads AdCacheManager hands the lifecycle monitor */
    public unnamed.AdSettings.RuleSet ruleSet;
    /** How many priority ranks of a position's list load at once (AdLoadQueue; 3 without a config). */
    public int rangeSize;
    /** How many loaders of each network may load at once (AdSourceRouter's channels). */
    public PositionConfigBean positionConfig;

    /**
     * Not the com.cyridor PositionConfigBean used elsewhere: inside AdConfig the simple name means
     * this nested class, and each weight is 0 when left out.
     */
    public static class PositionConfigBean {
        public int primaryWeight;
        public int secondaryWeight;
        public int tertiaryWeight;
        public int quaternaryWeight;
        public int quinaryWeight;
    }

    /**
     * Inside AdConfig this nested class shadows the package's top-level AdPositionConfig that
     * AbstractRewardAd uses.
     */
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

    public static class AdSettings {
        public boolean enabled;
        /** The price above which a cached ad counts for bidding. */
        public Double limit;
        public boolean forced;
        /** The blocked source ids. */
        public List<String> positionIds;
        public boolean deprecatedFlag;
        public List<String> ids;
        public boolean hasSource;
        public String key;
        public String value;
        public int count;
        public String label;
        /** The positions whose preloaded ads may be shown (AdPreloader3). */
        public List<PositionConfig> positions;
        /** 1: the lifecycle monitor runs (LifecycleAdMonitor); 1: it keeps running while the app is hidden */
        public int adEnabled;
        public int visibilityEnabled;
    }

    public static class PositionConfig {
        public String positionId;
        /** The ad position types it takes. */
        public List<Integer> types;
        public boolean enabled;
    }

    /**
     * Pairs one position type with the position ids listed for it.
     */
    public static class AdPositionItem {
        public int positionType;
        public List<String> positionIds;
    }

    public static class PosItem {
        public int posId;
        public int posIndex;
        public int posType;

        /** The item of a position type that the config does not name. */
        public static PosItem getDefault() {
            return new PosItem();
        }
    }
}
