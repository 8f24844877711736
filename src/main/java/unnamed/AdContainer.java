package unnamed;

import android.view.ViewGroup;

/**
 * 广告展示的宿主：信息流、Banner、开屏等广告把自己的 View 加到这个容器里
 */
public class AdContainer {
    private ViewGroup containerView;

    public void setContainer(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }
}
