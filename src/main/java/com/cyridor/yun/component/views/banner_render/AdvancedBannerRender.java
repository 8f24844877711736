/*
 * Puts one new image view into the banner container on each render and loads the URL into it with
 * Glide.
 */
package com.cyridor.yun.component.views.banner_render;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 信息流广告的大图：在 banner 容器里放一张图（换一条广告时换掉上一张）。
 */
public class AdvancedBannerRender {
    public final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /** 放上大图：wrapHeight 时按图片高度，否则占满容器 */
    public void render(String imageUrl, boolean wrapHeight) {
        // When there is no container, render does nothing.
        if (bannerContainer == null) {
            return;
        }
        // Clearing first leaves exactly one image in the container, so the previous ad's image is
        // removed.
        bannerContainer.removeAllViews();
        ImageView image = new ImageView(bannerContainer.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerContainer.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty URL still leaves a new blank image view in place of the old one.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(image).load(imageUrl).into(image);
        }
    }
}
