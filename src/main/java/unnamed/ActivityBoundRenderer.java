/*
 * Adds no behaviour: it passes the context, the Baidu native response and the listener straight to
 * FeedAdWrapper.
 */
package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

/** 要绑定页面才上屏的原生广告（视频样式）的渲染器。 */
public class ActivityBoundRenderer extends FeedAdWrapper {
    public ActivityBoundRenderer(Context context, NativeResponse nativeResponse, AdListener adListener) {
        super(context, nativeResponse, adListener);
    }
}
