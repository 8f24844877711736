/*
 * Adapts KuaiShouSource to AdLoaderCreator. getSourceType returns the fixed string "KuaiShou", and
 * createLoader passes all six arguments unchanged to one KuaiShouLoaderCreator made when the
 * instance is built, then returns whatever loader that creator gives back.
 */
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.kuaishoucore.KuaiShouSource;
import com.cyridor.yun.major.adunit.kuaishoucore.KuaiShouLoaderCreator;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;

/**
 * The Kuaishou network's module under the name the app looks it up by (see baiduBaidu): the app's KuaiShouSource, handing each load to the app's KuaiShouLoaderCreator.
 */
public class kuaishouKuaiShou extends KuaiShouSource implements AdLoaderCreator {
    /**
     * A single creator per source instance, shared by every load this source handles. Nothing here
     * replaces it.
     */
    private final AdLoaderCreator creator = new KuaiShouLoaderCreator();

    @Override
    public String getSourceType() {
        return "KuaiShou";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return creator.createLoader(context, adSlot, item, listener, container, sourceName);
    }
}
