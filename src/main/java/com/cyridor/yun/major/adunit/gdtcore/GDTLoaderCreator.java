/*
 * Chooses the GDT loader for a configured ad position. createLoader switches on the position type
 * from the config item, builds the matching loader with the caller's six arguments passed through
 * unchanged, and returns it, or null for a type with no case. INTERSTITIAL and INTERSTITIAL_2 are
 * separate cases with separate classes, and FULL_SCREEN_VIDEO goes to yet another interstitial
 * class.
 */
package com.cyridor.yun.major.adunit.gdtcore;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.GdtInterstitialAdapter;
import unnamed.GdtSplashAd;
import unnamed.InterstitialAdAdapter;
import unnamed.InterstitialAdWrapper;
import unnamed.NativeExpressAd;
import unnamed.RewardVideoAdLoader;
import unnamed.TencentBannerAd;

/**
 * 广点通（GDT）平台的加载器工厂：按配置项的广告位类型（AdUnitTypes）创建 GDT 的加载器（全屏视频是全屏插屏）；GDT 没有的类型不创建。
 */
public class GDTLoaderCreator implements AdLoaderCreator {
    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        // Each case returns at once, so the order of cases does not matter; an unsupported type
        // such as DRAW or FEED_2 falls to the default.
        switch (item.getAdPositionType()) {
            case AdUnitTypes.SPLASH:
                return new GdtSplashAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.REWARD_VIDEO:
                return new RewardVideoAdLoader(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FULL_SCREEN_VIDEO:
                return new InterstitialAdAdapter(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL:
                return new GdtInterstitialAdapter(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL_2:
                return new InterstitialAdWrapper(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED:
                return new NativeExpressAd(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.BANNER:
                return new TencentBannerAd(context, adSlot, item, listener, container, sourceName);
            default:
                // A null result means this network has no loader for the position; nothing is
                // logged or thrown here.
                return null;
        }
    }
}
