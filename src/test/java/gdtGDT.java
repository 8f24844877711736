import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.gdtcore.GDTSource;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.RewardVideoAdLoader;

/**
 * The GDT network's module, as far as the ad chain tests need it (reward videos), on the app's GDTSource; its class
 * name and GDTSource's platform name are hidden (blank), so the test gives both (see baiduBaidu).
 */
public class gdtGDT extends GDTSource implements AdLoaderCreator {
    public gdtGDT() {
        super("gdt-app");
    }

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        return new RewardVideoAdLoader(context, adSlot, item, listener, container, sourceName);
    }
}
