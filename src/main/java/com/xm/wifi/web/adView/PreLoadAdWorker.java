/*
 * Subclasses XYAdHandler without changing its loading or showing. Its only addition,
 * setShowParams, passes two values in order to addStatInfo so they travel with the handler's
 * statistics.
 */
package com.xm.wifi.web.adView;

import android.content.Context;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import unnamed.AdContainer;
import unnamed.AdListener;

/**
 * 页面预加载用的广告处理器：先 load，页面需要时再 show
 */
public class PreLoadAdWorker extends XYAdHandler {

    public PreLoadAdWorker(Context context, XYAdRequest adRequest, AdContainer adContainer, AdListener adListener) {
        super(context, adRequest, adContainer, adListener);
    }

    /** 页面展示时给的两个参数，随统计信息上报 */
    public void setShowParams(String first, String second) {
        addStatInfo(first);
        addStatInfo(second);
    }
}
