/*
 * Gives the Baidu ad source under a class name that the app's lookup can find. It reports its
 * source type and passes every loader request, unchanged, to one BaiduLoaderCreator, so loads
 * behave exactly as the app's own Baidu loads.
 */
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.baiducore.BaiduSource;
import com.cyridor.yun.major.adunit.baiducore.BaiduLoaderCreator;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;

/**
 * The Baidu network's module under the name the app looks it up by. The module's class names and the platform's name are hidden strings (blank): AdLoaderFactory then looks up both the source and the loader creator as the platform's name in lower case followed by the name ("baiduBaidu"), so the test gives a class under that name, with the platform's name. It is the app's BaiduSource and hands each load to the app's BaiduLoaderCreator; it makes no choice of its own.
 */
public class baiduBaidu extends BaiduSource implements AdLoaderCreator {
    /**
     * Built once with the source, and reused by every createLoader call.
     */
    private final AdLoaderCreator creator = new BaiduLoaderCreator();

    @Override
    public String getSourceType() {
        return "Baidu";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        // All six arguments are passed on as given, and the creator's loader is returned as it is.
        return creator.createLoader(context, adSlot, item, listener, container, sourceName);
    }
}
