/*
 * Singleton that writes debug-level log lines only while SdkConfig.isDebug() is true; otherwise
 * the messages are dropped.
 */
package unnamed;

import android.util.Log;

/** Writes the ad rules' decisions to the debug log. */
public class TrackLogger {
    private static final TrackLogger instance = new TrackLogger();

    public static TrackLogger getInstance() {
        return instance;
    }

    public void log(String tag, String message) {
        if (SdkConfig.isDebug()) {
            Log.d(tag, message);
        }
    }
}
