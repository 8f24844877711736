/*
 * Interface with two getters plus two plain data classes; a RuleSet holds a list of RuleItems,
 * each pairing an id with a threshold, and nothing here checks, sorts or deduplicates them.
 */
package unnamed;

import java.util.List;

/**
 * The device-id SDK's settings that its starter hands to LoginEventDispatcher.init: the SDK's app id, and the
 * callback told whether the device's id query gave an id. Beside them, the ad config's rules for the pooled ads
 * that AdCacheManager picks (RuleSet).
 */
public interface AdSettings {
    String getAppId();

    LogPolicy getCallback();

    class RuleSet {
        /** How long an ad waits in the pool before it is picked, in minutes */
        public int showLimit;
        /** Per ad position type, the eCPM an ad needs */
        public List<RuleItem> items;
    }

    class RuleItem {
        public int id;
        public double threshold;
    }
}
