/*
 * Chooses the KuaiShou loader for a configured ad position. createLoader switches on the item's
 * position type, builds the matching loader from the caller's six arguments unchanged, and returns
 * null for any type without a case. It is the only creator here with a DRAW case, and it has no
 * SPLASH case.
 */
package com.cyridor.yun.major.adunit.kuaishoucore;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdLoaderCreator;
import unnamed.AdSlot2;
import unnamed.DrawAdWrapper;
import unnamed.FullScreenAdHolder;
import unnamed.KsFeedAdLoader;
import unnamed.KsInterstitialAdapter;
import unnamed.PositionAdView;
import unnamed.RewardVideoAdHolder;

/**
 * 快手平台的加载器工厂：按配置项的广告位类型（AdUnitTypes）创建快手的加载器；快手没有的类型不创建。
 */
public class KuaiShouLoaderCreator implements AdLoaderCreator {
    @Override
    public AdLoader createLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String sourceName) {
        // SPLASH and BANNER positions get null here; INTERSTITIAL and INTERSTITIAL_2 reach
        // different classes, so the exact configured type picks the loader.
        switch (item.getAdPositionType()) {
            case AdUnitTypes.REWARD_VIDEO:
                return new RewardVideoAdHolder(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FULL_SCREEN_VIDEO:
                return new FullScreenAdHolder(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL:
                return new KsInterstitialAdapter(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.INTERSTITIAL_2:
                return new PositionAdView(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.FEED:
                return new KsFeedAdLoader(context, adSlot, item, listener, container, sourceName);
            case AdUnitTypes.DRAW:
                return new DrawAdWrapper(context, adSlot, item, listener, container, sourceName);
            default:
                // Returning null instead of throwing leaves the caller to skip this network for
                // the position.
                return null;
        }
    }
}
