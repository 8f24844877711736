package com.cyridor.yun.component.views.style;

import android.view.View;
import android.view.ViewGroup;

/**
 * 自渲染广告的样式：给出放广告的 View 与算作点击广告的 View，把一条广告的标题、描述和大图画进去。
 */
public interface INativeAdRender {

    /** 放广告的 View */
    ViewGroup getAdContainer();

    /** 点它算点广告 */
    View getClickView();

    /** 画出一条广告 */
    void render(String title, String description, String imageUrl);
}
