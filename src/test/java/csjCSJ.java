import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.TtFullScreenVideoAd;

/**
 * The CSJ network's module, as far as the ad chain tests need it (full-screen videos); its class name is hidden
 * (blank), so the test gives it under the name AdLoaderFactory builds from the platform's name (see baiduBaidu).
 */
public class csjCSJ extends AdSlot2 implements AdLoaderCreator {
    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public void init(long timeout, Context context) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return new TtFullScreenVideoAd(context, adSlot, item, listener, container, sourceName);
    }
}
