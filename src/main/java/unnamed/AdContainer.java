/*
 * A mutable holder that ads are shown into. The caller sets the ViewGroup and an optional banner
 * factory, and two flags mark preload and hot-splash use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告展示的宿主：信息流、Banner、开屏等广告把自己的 View 加到这个容器里
 */
public class AdContainer {
    private ViewGroup containerView;
    private BannerFactory bannerFactory;
    /** 预加载（缓存）用的容器（AdPreloadManager；CSJ 开屏的点睛只给预加载的开屏），热启动开屏的预加载另有标记 */
    private boolean preload;
    private boolean hotSplash;

    /**
     * 创建 Banner 视图
     */
    public interface BannerFactory {
        /**
         * Called with the ad position, a context, the parent group and an index; it returns the
         * banner View to add.
         */
        View create(int position, Context context, ViewGroup parent, int index);
    }

    /**
     * Replaces any earlier container; null is accepted, and getContainerView then returns null.
     */
    public void setContainer(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public void setBannerFactory(BannerFactory bannerFactory) {
        this.bannerFactory = bannerFactory;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setHotSplash(boolean hotSplash) {
        this.hotSplash = hotSplash;
    }
}
