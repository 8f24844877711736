package com.cyridor.yun.major.adcore.ad.loader;

import android.app.Activity;

import unnamed.AdConfigSnapshot;

/**
 * 一个广告源的加载器：加载一条广告、告知加载状态与是否可展示、展示它
 */
public abstract class AdLoader {

    /** 权重（eCPM） */
    public abstract double getWeight();

    public abstract String getPlacementId();

    public abstract String getRequestId();

    public abstract boolean isLoaded();

    public abstract boolean isLoading();

    public abstract boolean isLoadFailed();

    public abstract int getRetryCount();

    public abstract AdConfigSnapshot getAdInfo();

    public abstract boolean isReady();

    public abstract void show(Activity activity, int mode);
}
