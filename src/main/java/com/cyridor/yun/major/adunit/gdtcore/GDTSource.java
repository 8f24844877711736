package com.cyridor.yun.major.adunit.gdtcore;

import unnamed.AdSourceAdapter;

/**
 * 广点通（GDT）平台：平台名与接入的应用 id；GDT 的加载器从它取应用 id 去服务端竞价。
 */
public class GDTSource extends AdSourceAdapter {
    private final String appId;

    public GDTSource(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
