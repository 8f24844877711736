/*
 * Picks the CSJ loader for a configured ad position. createLoader switches on the item's position
 * type and returns a new loader built from the caller's six arguments, passed unchanged; a type
 * without a case returns null. FULL_SCREEN_VIDEO and FULL_SCREEN_VIDEO_2 are handled by different
 * classes, and INTERSTITIAL by a third.
 */
package com.cyridor.yun.major.adunit.csjcore;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.ExpressBannerAd;
import unnamed.FeedAdLoader;
import unnamed.FullScreenVideoAdapter2;
import unnamed.FullScreenVideoAdapter3;
import unnamed.SplashAdWrapper;
import unnamed.TtFullScreenVideoAd;

/**
 * 穿山甲（CSJ）平台的加载器工厂：按配置项的广告位类型（AdUnitTypes）创建 CSJ 的加载器（插屏是 CSJ 的全屏视频插屏）；CSJ 没有的类型不创建。
 */
public class CSJLoaderCreator implements AdLoaderCreator {
    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        // There is no REWARD_VIDEO case here, so a reward-video position configured for this
        // network gets null, unlike with the Baidu, GDT and KuaiShou creators.
        switch (item.getAdPositionType()) {
            case AdUnitTypes.SPLASH:
                return new SplashAdWrapper(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FULL_SCREEN_VIDEO:
                return new TtFullScreenVideoAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FULL_SCREEN_VIDEO_2:
                return new FullScreenVideoAdapter3(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL:
                return new FullScreenVideoAdapter2(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED:
                return new FeedAdLoader(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.BANNER:
                return new ExpressBannerAd(context, adSlot, item, listener, container, sourceName);
            // Null is the only result for an unsupported type; nothing is thrown, so the caller
            // decides what to do with it.
            default:
                return null;
        }
    }
}
