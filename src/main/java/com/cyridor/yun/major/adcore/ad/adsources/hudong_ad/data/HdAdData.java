/*
 * Holds one loaded interactive ad and the listener told about it. render draws the ad's title,
 * description and image into a native style, then wires the style's click view to the listener.
 */
package com.cyridor.yun.major.adcore.ad.adsources.hudong_ad.data;

import com.cyridor.yun.component.beans.HdAdBean;
import com.cyridor.yun.component.views.style.INativeAdRender;

import unnamed.AdListener;

/**
 * 加载好的一条互动广告：画进信息流样式，点击时通知监听方。
 */
public class HdAdData {
    public final HdAdBean bean;
    public final AdListener listener;

    public HdAdData(HdAdBean bean, AdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    /** 画进样式：标题、描述、图片；点样式的点击区算点广告 */
    public void render(INativeAdRender render) {
        render.render(bean.getTitle(), bean.getDescription(), bean.getImageUrl());
        render.getClickView().setOnClickListener(v -> listener.onAdClicked());
        // This runs on every call, after the click view is wired, so rendering twice reports two
        // shows.
        listener.onAdShown();
    }
}
