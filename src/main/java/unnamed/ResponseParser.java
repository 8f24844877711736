package unnamed;

import android.util.Log;

/** Log output of the reflective finders. */
public final class ResponseParser {
    public static void log(String message) {
        Log.d("ResponseParser", message);
    }
}
