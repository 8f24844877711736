/*
 * Wraps one SharedPreferences file opened in private mode and reads every key through its raw
 * stored object. Each typed getter then checks the object's class and falls back to a default, so
 * a value written with another type never makes it fail. Each write uses its own editor and is
 * committed with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file. A value stored with another type reads as the default.
 */
public class PreferenceStore2 {

    private final SharedPreferences prefs;

    public PreferenceStore2(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored object, or null when the key is absent; instanceof in each getter is also
     * false for null, so a missing key gives the default.
     */
    private Object read(String key) {
        return prefs.getAll().get(key);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        Object value = read(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * There is no widening: putInt(k, 5) stores an Integer, so getLong(k) returns 0L rather than
     * 5.
     */
    public long getLong(String key) {
        Object value = read(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Android's editor treats a null value as removing the key, after which getString returns the
     * empty string.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
