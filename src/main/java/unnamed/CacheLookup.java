/*
 * An immutable result. hit can be false while getCachedBean still returns a preset, and the bean
 * is null when no preset matched the position.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

/** What ConfigCacheLoader found for a position: its preset config, and whether it is to be used without asking the server. */
public class CacheLookup {
    public final boolean hit;
    private final PositionConfigBean bean;

    public CacheLookup(boolean hit, PositionConfigBean bean) {
        this.hit = hit;
        this.bean = bean;
    }

    public PositionConfigBean getCachedBean() {
        return bean;
    }
}
