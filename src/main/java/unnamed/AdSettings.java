package unnamed;

import java.util.List;

/** The ad config's rules for the pooled ads that AdCacheManager picks. */
public class AdSettings {

    public static class RuleSet {
        /** How long an ad waits in the pool before it is picked, in minutes */
        public int showLimit;
        /** Per ad position type, the eCPM an ad needs */
        public List<RuleItem> items;
    }

    public static class RuleItem {
        public int id;
        public double threshold;
    }
}
