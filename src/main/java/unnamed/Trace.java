/*
 * Static wrappers that send info and error messages to Logcat; dump and recordError use
 * CrashHandler's tag.
 */
package unnamed;

import android.util.Log;

/** CrashHandler's log: messages, errors and the crash files it writes go to the Android log. */
public final class Trace {
    private Trace() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void dump(Throwable tr) {
        Log.e(CrashHandler.TAG, Log.getStackTraceString(tr));
    }

    public static void recordFile(String tag, String filename, Object source) {
        // Writes the source's simple class name before the filename, so source must not be null.
        Log.i(tag, source.getClass().getSimpleName() + " " + filename);
    }

    public static void recordError(String msg, String detail, Object source) {
        // msg and detail are joined with no space between them.
        Log.e(CrashHandler.TAG, source.getClass().getSimpleName() + " " + msg + detail);
    }
}
