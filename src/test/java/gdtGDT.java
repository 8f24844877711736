/*
 * Adapts GDTSource to AdLoaderCreator. getSourceType returns the fixed string "GDT", and
 * createLoader passes all six arguments unchanged to one GDTLoaderCreator made when the instance
 * is built, then returns whatever loader that creator gives back.
 */
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.gdtcore.GDTSource;
import com.cyridor.yun.major.adunit.gdtcore.GDTLoaderCreator;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;

/**
 * The GDT network's module under the name the app looks it up by (see baiduBaidu): the app's GDTSource, handing each load to the app's GDTLoaderCreator.
 */
public class gdtGDT extends GDTSource implements AdLoaderCreator {
    /**
     * A single creator per source instance, shared by every load this source handles. Nothing here
     * replaces it.
     */
    private final AdLoaderCreator creator = new GDTLoaderCreator();

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return creator.createLoader(context, adSlot, item, listener, container, sourceName);
    }
}
