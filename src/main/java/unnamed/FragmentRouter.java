/*
 * Turns a URL into a fragment instance through ARouter, using a static table from URL paths to
 * route paths that is filled once when the class loads. getFragment returns null for empty input
 * and builds some URLs directly from the URL itself. Otherwise it looks up the URL's path in the
 * table, with certain substrings choosing fixed routes or adding a boolean extra. isRegistered
 * looks up the path in the same table.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;

import java.util.HashMap;

public class FragmentRouter {

    // Maps URL paths to ARouter fragment routes.
    public static HashMap<String, String> routeMap = new HashMap();


    static {
        // If two of these puts share a key, the later value replaces the earlier one.
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static AbstractFragment getFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Lowercasing makes this one check case-insensitive, while the later contains checks are
        // case-sensitive.
        if (url.toLowerCase().contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(url).navigation();
        }

        String path = parsePath(url);
        // This is null when the path has no entry, and it is used only by the last two branches
        // below.
        String activityPath = routeMap.get(path);

        // Substring tests run in order and the first match wins.
        return url.contains(StringDecoder.decode("")) ? (AbstractFragment)ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation() : url.contains(StringDecoder.decode("")) ? (AbstractFragment)ARouter
                .getInstance().build(StringDecoder.decode(""))
                .navigation() : url.contains(StringDecoder.decode(""))
                ? (AbstractFragment)ARouter.getInstance().build(activityPath)
                .withBoolean(StringDecoder.decode(""), true).navigation()
                : (AbstractFragment)ARouter.getInstance().build(activityPath).navigation();
    }

    public static boolean isRegistered(String url) {
        String path = Uri.parse(url).getPath();

        // Some marker substrings swap in a fixed key in place of the parsed path.
        if (url.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        } else if (url.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        }

        return routeMap.containsKey(path);
    }

    public static String parsePath(String url) {
        Uri uri = Uri.parse(url);
        // For an opaque URI such as one with no slash after the scheme, getPath returns null.
        return uri.getPath();
    }
}
