package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyridor.yun.component.views.style.INativeAdRender;

/**
 * 把应用给的自渲染样式交给平台加载器时套的一层：照原样转给被包的样式。
 */
public class NativeRenderWrapper implements INativeAdRender {
    public final INativeAdRender render;

    public NativeRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }

    @Override
    public void render(String title, String description, String imageUrl) {
        render.render(title, description, imageUrl);
    }
}
