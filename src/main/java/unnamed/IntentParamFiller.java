/*
 * There are two paths: openPage navigates with ARouter to the web page route and passes one string
 * parameter; fill and putParam copy values onto an Intent the caller builds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

import java.util.Iterator;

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

    /** Puts each of a web page's parameters on the intent, as text. */
    public static void fill(Intent intent, JSONObject params) {
        // Every value, numbers and nested objects included, is stored as its optString text, so
        // receivers read each one with getStringExtra.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, params.optString(key));
        }
    }

    public static void putParam(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
