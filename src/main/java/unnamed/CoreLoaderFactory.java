/*
 * Only the static createLoader is reachable, because the constructor is private. It always returns
 * null whatever it is given, so a caller has to treat null as having no core loader and move on to
 * the network's creator.
 */
package unnamed;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * The loaders the ad core builds itself, tried before a network's own creator (AdLoaderDispatcher). No loader of
 * the core's own is in this tree: every network's loader comes from its creator, which AdLoaderFactory finds under
 * the network's (hidden) class name, so this answers none.
 */
public final class CoreLoaderFactory {
    private CoreLoaderFactory() {
    }

    public static AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                        AdListener listener, AdContainer container, String cacheKey) {
        return null;
    }
}
