/*
 * Logging helpers: an instance method writes straight to the Android log, and the static methods
 * build message text behind the enabled switch. logError always forwards the message to
 * AppLogger.logVerbose, and a null message is replaced by a fallback string.
 */
package com.zx.net;

import unnamed.StringDecoder;

/**
 *  封装日志开关调用
 */
public class LogDelegate {
    public static boolean enabled = true;

    /** Writes one formatted entry to the Android log. */
    public void log(int tier, String tag, String msg) {
        // tier is an android.util.Log priority, for example Log.ERROR.
        android.util.Log.println(tier, tag, msg);
    }

    public static void logError(String msg) {
        if (enabled) {
            StringDecoder.decode("");
            LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                    .append(msg == null ? StringDecoder.decode("") : msg)
                    .append(StringDecoder.decode(""))
                    .toString();
        }
        // Runs whether or not enabled is set.
        AppLogger.logVerbose(msg == null ? StringDecoder.decode("") : msg);
    }

    public static void logDebug(String msg) {
        if (enabled) {
            StringDecoder.decode("");
            LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                    .append(msg == null ? StringDecoder.decode("") : msg)
                    .append(StringDecoder.decode(""))
                    .toString();
        }
    }
}
