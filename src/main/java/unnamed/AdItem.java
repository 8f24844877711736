/*
 * A mutable record shared by the loading code; only the used flag is atomic.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad entry of a position's ad list (AdConfigCallback): its config item, the loader made for it, its place in the
 * load order (items of one price share a position) and whether a load of it was started.
 */
public class AdItem {
    public PositionConfigBean.PositionConfigItem adInfo;
    public AdLoader loader;
    public int position;
    /**
     * Because it is atomic, a compareAndSet(false, true) succeeds for only one caller, so it can
     * guard a single start.
     */
    public final AtomicBoolean used = new AtomicBoolean(false);
}
