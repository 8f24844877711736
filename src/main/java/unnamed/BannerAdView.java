/*
 * A FrameLayout that only records the ad container it belongs to; nothing here adds the view to
 * that container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner 广告的视图：Banner 渲染在它里面，它属于给定的广告容器
 */
public class BannerAdView extends FrameLayout {
    public final ViewGroup container;

    public BannerAdView(Context context, ViewGroup container) {
        super(context);
        this.container = container;
    }
}
