/*
 * Opens the SharedPreferences file of the given name and mode on the context as given, without
 * switching to the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a named SharedPreferences file. */
public final class SpUtils {
    private SpUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
