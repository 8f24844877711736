/*
 * Opens an ARouter route built from a decoded prefix plus the given path. It does so only for a
 * non-null context and when AppInfo reports an empty or null channel.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteNavigator {

    /**
     * 路由跳转
     * @param route 路由路径
     * @param context 上下文
     */
    public static void navigate(String route, Context context) {
        if (null == context) {
            return;
        }

        if (TextUtils.isEmpty(AppInfo.getChannel())) {
            ARouter.getInstance()
                    .build(Uri.parse(StringDecoder.decode("") + route))
                    .navigation();
        }
    }
}
