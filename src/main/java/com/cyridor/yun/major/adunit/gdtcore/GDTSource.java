package com.cyridor.yun.major.adunit.gdtcore;

import android.content.Context;

import unnamed.AdSlot2;
import unnamed.StringDecoder;

/**
 * 广点通（GDT）平台：平台名与接入的应用 id；GDT 的加载器从它取应用 id 去服务端竞价。
 */
public class GDTSource extends AdSlot2 {
    private final String appId;
    private boolean ready;

    public GDTSource(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(long timeout, Context context) {
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
