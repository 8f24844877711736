import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.AdSourceAdapter;
import unnamed.BaiduRewardVideoAdapter;
import unnamed.SplashAdAdapter;

/**
 * The Baidu network's module, as far as the ad tests need it: its source and its loader creator (reward
 * videos; splashes for the tests' splash items, ad position type 1). The module's class names are hidden strings: blank, AdLoaderFactory looks both up as the platform's name
 * in lower case followed by the name ("baiduBaidu"), so the test gives its class under that name.
 */
public class baiduBaidu extends AdSourceAdapter implements AdLoaderCreator {
    @Override
    public String getSourceType() {
        return "Baidu";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return item.getAdPositionType() == 1
                ? new SplashAdAdapter(context, adSlot, item, listener, container, sourceName)
                : new BaiduRewardVideoAdapter(context, adSlot, item, listener, container, sourceName);
    }
}
