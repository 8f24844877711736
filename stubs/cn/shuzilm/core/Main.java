// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core), which can't be had. It keeps the key and
// the settings it is given; with no device-id service behind it, every id query answers no id (null).
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Main {
    public static String appKey;
    public static final Map<String, String> config = new HashMap<>();

    private Main() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String appKey, String checksum, int type, Listener listener) {
        // Ignores every argument and calls back at once with null, unlike the shuzilm SDK, which
        // answers with the queried id.
        listener.handler(null);
    }

    public static void getDeviceLabel(int type, Listener listener) {
        listener.handler(null);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(null);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler(null);
    }
}
