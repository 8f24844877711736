/*
 * An abstract AdListener base that adds one data callback.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * AdListener 的空实现，调用方继承它并覆写关心的回调
 */
public abstract class AdLoadCallback implements AdListener {

    /** 自渲染（互动）广告的数据加载好了 */
    public void onSuccess(HdAdData data) {
        // Without an override, the loaded data is dropped and only onAdLoaded fires.
        onAdLoaded();
    }
}
