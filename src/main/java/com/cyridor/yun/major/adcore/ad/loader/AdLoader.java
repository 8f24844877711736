package com.cyridor.yun.major.adcore.ad.loader;

import android.app.Activity;

import unnamed.AdConfigSnapshot;

/**
 * 一个广告源的加载器：加载一条广告、告知是否可展示、展示它
 */
public abstract class AdLoader {

    public abstract AdConfigSnapshot getAdInfo();

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
