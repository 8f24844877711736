/*
 * Static get and put pairs over MMKV's default instance. That instance is looked up again on every
 * call, so MMKV must be initialized before the first call. Every type shares one key space.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's default key-value store (MMKV's default instance).
 */
public class PreferenceStore {

    private static MMKV store() {
        return MMKV.defaultMMKV();
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    /**
     * A key that was never written reads as the empty string, not null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    /**
     * A put overwrites whatever value the key held before, whatever its type.
     */
    public static void putString(String key, String value) {
        store().encode(key, value);
    }
}
