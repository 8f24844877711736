package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** A cache of loaded ads that answers a position's best cached ad and the one after it. */
public interface PositionLoaderCache {

    AdLoader[] queryLoaders(PositionConfigBean config, AdLoader current, boolean ignoreExposeTimes);
}
