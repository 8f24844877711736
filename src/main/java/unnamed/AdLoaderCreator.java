/*
 * A factory interface per ad platform with one abstract method, so a lambda can also implement it;
 * it returns the loader built for the given slot, item, listener and container.
 */
package unnamed;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的加载器工厂：AdLoaderFactory 按平台类名反射创建它，再由它按配置项创建该平台的加载器
 */
public interface AdLoaderCreator {
    AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                          AdListener listener, AdContainer container, String sourceName);
}
