package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 打开应用内网页：经网页路由带上页面参数
 */
public class IntentParamFiller {

    // 网页页面路由及其参数名
    public static final String WEB_PAGE_PATH = StringDecoder.decode("");
    public static final String KEY_PARAM = StringDecoder.decode("");

    public static void openPage(Context context, String param) {
        ARouter.getInstance()
                .build(WEB_PAGE_PATH)
                .withString(KEY_PARAM, param)
                .navigation(context);
    }
}
