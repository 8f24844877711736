/*
 * Passes a null context and marks itself rendered in its constructor, so every task submitted to
 * it runs at once.
 */
package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

/** 按模板自行绘制的原生广告：不用绑定页面，建好即上屏。 */
public class FeedTemplateView extends FeedAdWrapper {
    public FeedTemplateView(NativeResponse nativeResponse, AdListener adListener) {
        super(null, nativeResponse, adListener);
        onRendered();
    }
}
