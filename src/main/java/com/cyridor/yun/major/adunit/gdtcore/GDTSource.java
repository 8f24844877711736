/*
 * Exposes the app id that the shared ad config holds for this source's type, looking it up fresh
 * on every call instead of caching it.
 */
package com.cyridor.yun.major.adunit.gdtcore;

import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import unnamed.AdConfigProvider;
import unnamed.AdSourceAdapter;

/**
 * 广点通（GDT）平台：AdSourceManager 按平台名（隐藏）创建它，无参数；GDT 的加载器从它取应用 id 去服务端竞价，
 * 应用 id 是广告配置给这个平台的（AdConfigProvider）。
 */
public class GDTSource extends AdSourceAdapter {

    /** The app id the ad config gives this network; null when it gives none */
    public String getAppId() {
        // The lookup key is getSourceType() from the base class, so the id follows whatever type
        // that class reports.
        AdSourceIDConfig config = AdConfigProvider.getInstance().getConfig(getSourceType());
        return config != null ? config.appId : null;
    }
}
