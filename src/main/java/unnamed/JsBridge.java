/*
 * Static helpers that a dsbridge JavaScript bridge can call, with no state of their own.
 * savePreference and getPreference share one MMKV store and prefix their keys the same way, so a
 * value saved by one is read back by the other. savePreference and reportEvent send the whole JSON
 * argument to ReportClient along with the device id. getNetworkInfo and sendEmptyResult answer
 * with JSON text. navigate hands a URL to one of several routers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.calvevan.major.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

final public class JsBridge {

    /**
     * Missing fields read as "", so a call without a key still writes, under the bare prefix. It
     * always returns true.
     */
    public static boolean savePreference(JSONObject object) {
        String key = object.optString(StringDecoder.decode(""));
        String value = object.optString(StringDecoder.decode(""));
        ReportClient.report(CommonApp.getInstance().getDeviceId(),
                StringDecoder.decode("")
                        + object.toString());
        // The store name and key prefix are built from the same literals as in getPreference.
        // Changing them on one side only makes saved values unreadable.
        MmkvFactory.getMmkv(StringDecoder.decode("")).putString(
                StringDecoder.decode("") + key, value);
        return true;
    }

    public static String getPreference(JSONObject object) {
        String key = object.optString(StringDecoder.decode(""));
        // The fallback comes from the caller's own JSON, and is "" when that field is absent.
        String defaultValue = object.optString(StringDecoder.decode(""), "");
        return MmkvFactory.getMmkv(StringDecoder.decode(""))
                .getString(StringDecoder.decode("") + key, defaultValue);
    }

    /**
     * Completes the JavaScript call with an empty object, so h always receives "{}".
     */
    public static void sendEmptyResult(Context ctx, JSONObject o, CompletionHandler h) {
        String id = o.optString(StringDecoder.decode(""));
        JSONObject result = new JSONObject();
        h.complete(result.toString());
    }

    /**
     * The result is always a one-field JSON object. When the device is offline, or the type lookup
     * throws SecurityException, the field holds "".
     */
    public static String getNetworkInfo() {
        String network = "";
        boolean isNetWorkAvailable = NetworkUtils.isConnected();
        if (isNetWorkAvailable) {
            try {
                NetworkUtils.NetworkType nInfo = NetworkUtils.getNetworkType();
                // No default branch, so a network type not listed here, such as 5G in newer
                // utilcode versions, also leaves the string empty.
                switch (nInfo) {
                    case NETWORK_ETHERNET:
                        network = StringDecoder.decode("");
                        break;
                    case NETWORK_WIFI:
                        network = StringDecoder.decode("");
                        break;
                    case NETWORK_4G:
                        network = StringDecoder.decode("");
                        break;
                    case NETWORK_3G:
                        network = StringDecoder.decode("");
                        break;
                    case NETWORK_2G:
                        network = StringDecoder.decode("");
                        break;
                    case NETWORK_UNKNOWN:
                        network = StringDecoder.decode("");
                        break;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        JSONObject networkInfo = new JSONObject();
        try {
            networkInfo.put(StringDecoder.decode(""), network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return networkInfo.toString();
    }

    /**
     * Does nothing for a null object or an empty URL. Otherwise the routes are tried in a fixed
     * order: a URL containing the marker goes to UriRouter.openUrl, then
     * CommonPageService.doLaunch, then the ARouter shell activity, then generic URI routing. The
     * first route that accepts the URL ends the call.
     */
    public static void navigate(JSONObject object, NavCallback callback) {

        if (object == null) {
            return;
        }
        String url = object.optString(StringDecoder.decode(""));
        String name = object.optString(StringDecoder.decode(""));
        // optBoolean yields false when the field is missing, so the callback is dropped unless the
        // page asks for it.
        boolean needCallback = object.optBoolean(StringDecoder.decode(""));

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            if (url.contains(StringDecoder.decode(""))) {
                UriRouter.openUrl(url);
                return;
            }
            CommonPageService pageService = new CommonPageService();
            if (pageService.doLaunch(url)) {
                return;
            } else if (pageService.checkLaunchARouterShellActivity(url)) {
                pageService.launchARouterShellActivity(url);
                return;
            } else {
                Uri uri = Uri.parse(url);
                UriRouter.route(uri, needCallback ? callback : null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void releaseHandler(Context ctx, CompletionHandler h) {
    }

    public static void reportEvent(JSONObject object) {
        final String name = object.optString(StringDecoder.decode(""));

        String value = object.optString(StringDecoder.decode(""));

        // The name and value read above are not sent separately; the full JSON text is appended to
        // the prefix instead.
        ReportClient.report(CommonApp.getInstance().getDeviceId(),
                StringDecoder.decode("") + object.toString());
    }
}
