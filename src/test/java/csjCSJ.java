/*
 * Adapts CSJSource to AdLoaderCreator. getSourceType returns the fixed string "CSJ", and
 * createLoader passes all six arguments unchanged to one CSJLoaderCreator made when the instance
 * is built, then returns whatever loader that creator gives back.
 */
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.csjcore.CSJSource;
import com.cyridor.yun.major.adunit.csjcore.CSJLoaderCreator;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;

/**
 * The CSJ network's module under the name the app looks it up by (see baiduBaidu): the app's CSJSource, handing each load to the app's CSJLoaderCreator.
 */
public class csjCSJ extends CSJSource implements AdLoaderCreator {
    /**
     * A single creator per source instance, shared by every load this source handles. Nothing here
     * replaces it.
     */
    private final AdLoaderCreator creator = new CSJLoaderCreator();

    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return creator.createLoader(context, adSlot, item, listener, container, sourceName);
    }
}
