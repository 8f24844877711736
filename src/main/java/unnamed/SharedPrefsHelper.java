/*
 * Reads and writes strings in a private SharedPreferences file, opened by name on the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的 SharedPreferences 读写
 */
public class SharedPrefsHelper {

    private final SharedPreferences preferences;

    public SharedPrefsHelper(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so a missing key and a stored empty value look
        // alike.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
