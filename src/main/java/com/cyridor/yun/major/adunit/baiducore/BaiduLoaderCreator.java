/*
 * Maps a configured ad position to the Baidu loader that serves it. createLoader reads the
 * position type from the config item, picks one loader class per supported type, and hands that
 * loader all six arguments unchanged. Each loader therefore gets the same context, slot, listener,
 * container and source name the caller passed. A type without a case yields null, which is how
 * this network declines a position.
 */
package com.cyridor.yun.major.adunit.baiducore;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.BaiduExpressFeedAd;
import unnamed.BaiduExpressInterstitialAd;
import unnamed.BaiduFeedAd2;
import unnamed.BaiduFeedAd3;
import unnamed.BaiduFeedAd4;
import unnamed.BaiduFeedAd;
import unnamed.BaiduNativeFeedAd;
import unnamed.BaiduRewardVideoAdapter;
import unnamed.FullScreenVideoAdWrapper;
import unnamed.RewardVideoAdWrapper;
import unnamed.SplashAdAdapter;

/**
 * 百度平台的加载器工厂：按配置项的广告位类型（AdUnitTypes）创建百度的加载器；百度没有的类型不创建。
 */
public class BaiduLoaderCreator implements AdLoaderCreator {
    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        // The type is read once and each case returns at once, so cases never fall through.
        // REWARD_VIDEO and REWARD_VIDEO_2 reach different classes, as do FEED and its numbered,
        // express and native variants, so the exact configured type decides the loader, not just
        // its family.
        switch (item.getAdPositionType()) {
            case AdUnitTypes.SPLASH:
                return new SplashAdAdapter(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.REWARD_VIDEO:
                return new BaiduRewardVideoAdapter(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.REWARD_VIDEO_2:
                return new RewardVideoAdWrapper(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FULL_SCREEN_VIDEO:
                return new FullScreenVideoAdWrapper(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL:
                return new BaiduExpressInterstitialAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED:
                return new BaiduFeedAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED_EXPRESS:
                return new BaiduExpressFeedAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED_NATIVE:
                return new BaiduNativeFeedAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED_2:
                return new BaiduFeedAd2(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED_3:
                return new BaiduFeedAd3(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED_4:
                return new BaiduFeedAd4(context, adSlot, item, listener, container, sourceName);
            // Types such as BANNER or DRAW, which other networks' creators handle, have no case
            // here and get null; supporting one means adding a case that returns a loader taking
            // the same six arguments.
            default:
                return null;
        }
    }
}
