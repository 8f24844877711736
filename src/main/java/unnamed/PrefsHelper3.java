/*
 * Keeps one process-wide wrapper around the app's default SharedPreferences, built from the
 * application context of whichever Context reaches getInstance first; later Context arguments are
 * ignored. putString calls pile onto one shared editor. Nothing reaches the store until apply()
 * runs, and after that the next put opens a fresh editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的读写；写入在 apply() 时提交
 */
public class PrefsHelper3 {

    private static volatile PrefsHelper3 instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PrefsHelper3(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PrefsHelper3 getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper3.class) {
                if (instance == null) {
                    instance = new PrefsHelper3(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored file only, so a value that was put but not yet applied is not seen here.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public synchronized void putString(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
