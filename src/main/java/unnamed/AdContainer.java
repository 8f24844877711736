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

    /**
     * 创建 Banner 视图
     */
    public interface BannerFactory {
        View create(int position, Context context, ViewGroup parent, int index);
    }

    public void setContainer(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public void setBannerFactory(BannerFactory bannerFactory) {
        this.bannerFactory = bannerFactory;
    }

    // ---- preload (the CSJ splash's click-eye shows only for a preloaded splash) ----

    /** 这个容器里的广告是预加载（缓存）来的 */
    private boolean preload;

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }
}
