/*
 * The constructor inflates the subclass's layout into the ad container, then calls
 * initBannerRender. render fills the title and description, shows the tag, and sends the image to
 * the banner renderer when one is set, otherwise to the image view. Any view a subclass returns as
 * null is skipped.
 */
package com.cyridor.yun.component.views.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.yun.component.views.banner_render.AdvancedBannerRender;

/**
 * 信息流广告的样式：把样式的布局放进广告容器，子类给出布局里标题、描述、按钮、标签、大图和关闭的 View；
 * 大图交给 banner 渲染器（有时）画在 banner 容器里，没有时画在大图 View 里。
 */
public abstract class BaseFeedRender implements INativeAdRender {
    public final Context mContext;
    public final ViewGroup mAdContainer;
    public AdvancedBannerRender bannerRender;
    /** 大图按图片高度（true）还是占满 banner 容器（false） */
    public boolean wrapHeight = true;

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        mContext = context;
        mAdContainer = adContainer;
        // attachToRoot is true, so the layout lives inside adContainer, where the subclass getters
        // look. This runs in the base constructor, before the subclass's own field initialisers,
        // so getAdContainerLayout must not read subclass fields.
        LayoutInflater.from(context).inflate(getAdContainerLayout(), adContainer, true);
        // Overrides of initBannerRender also run before subclass fields are initialised.
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract ViewGroup getBannerContainer();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract ImageView getBannerIV();

    public abstract View getCloseBtn();

    /** 选大图的渲染器：默认没有（大图画在大图 View 里），子类可设上自己的 */
    public void initBannerRender() {
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    /**
     * The flag is read only at the next render; an image already shown keeps its height.
     */
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void render(String title, String description, String imageUrl) {
        setText(getAdTitleTV(), title);
        setText(getDesTV(), description);
        if (getAdTagIV() != null) {
            getAdTagIV().setVisibility(View.VISIBLE);
        }
        // The banner renderer takes priority; while it is set, the image view is never loaded.
        if (bannerRender != null) {
            bannerRender.render(imageUrl, wrapHeight);
        } else if (getBannerIV() != null && !TextUtils.isEmpty(imageUrl)) {
            Glide.with(getBannerIV()).load(imageUrl).into(getBannerIV());
        }
        getCloseBtn();
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
