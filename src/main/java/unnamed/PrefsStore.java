/*
 * Keeps app-wide settings in static fields and reads or writes them through PreferenceStore, so
 * some values exist both in memory and in stored preferences. Some methods change only memory,
 * some only storage, and some both, while the cached string and cached flag are read from storage
 * lazily and then kept. The typed get and put methods pass their keys straight through.
 */
package unnamed;

import android.text.TextUtils;

public class PrefsStore {

    /**
     * Storage keys are decoded once when the class loads; only prefKey is final.
     */
    public static final String prefKey = StringDecoder.decode("");

    public static int currentIndex = -1;

    public static String userToken;

    public static String prefName = StringDecoder.decode("");

    public static String cachedValue;

    public static boolean notifyEnabled;

    public static boolean shouldFetch = true;
    public static boolean cachedFlag = false;
    public static boolean pending = true;
    public static boolean dirty;

    public static String flagKey = StringDecoder.decode("");
    public static String boolKey = StringDecoder.decode("");
    public static boolean isDirty() {
        return dirty;
    }

    /**
     * Writes both memory and storage, so a later getCachedValue returns this value without reading
     * storage, as long as it is not empty.
     */
    public static void setCachedValue(String cachedValue) {
        PrefsStore.cachedValue = cachedValue;
        PreferenceStore.putString(prefName, cachedValue);
    }
    public static boolean isPending() {
        return pending;
    }


    public static void setUserToken(String userToken) {
        PrefsStore.userToken = userToken;
    }

    public static void setNotifyEnabled(boolean notifyEnabled) {
        PrefsStore.notifyEnabled = notifyEnabled;
    }

    /**
     * Any call, whichever value it passes, sets dirty to true, and no method in this class sets it
     * back to false.
     */
    public static void markPending(boolean pending) {
        PrefsStore.pending = pending;
        dirty = true;
    }

    /**
     * Only the stored value changes; isNotifyEnabled keeps returning the in-memory field, while
     * readPrefKeyFlag reads back what this writes.
     */
    public static void saveNotifyEnabled(boolean notifyEnabled) {
        PreferenceStore.putBoolean(prefKey, notifyEnabled);
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public static boolean readPrefKeyFlag() {
        return PreferenceStore.getBoolean(prefKey, false);
    }

    public static boolean readFlag() {
        return PreferenceStore.getBoolean(boolKey, false);
    }

    public static void saveFlag(boolean value) {
        PreferenceStore.putBoolean(boolKey, value);
    }

    public static void setCachedFlag(boolean value) {
        cachedFlag = value;
        PreferenceStore.putBoolean(flagKey, cachedFlag);
    }

    /**
     * Once the flag is true it stays cached and storage is no longer read; while it is false, each
     * call reads storage again.
     */
    public static boolean loadCachedFlag() {
        if (!cachedFlag) {
            cachedFlag = PreferenceStore.getBoolean(flagKey, false);
        }
        return cachedFlag;
    }

    // Reads the stored value from preferences only once while nothing is cached.
    public static String getCachedValue() {
        // A null or empty cachedValue counts as not cached.
        if (!TextUtils.isEmpty(cachedValue)) return cachedValue;
        // shouldFetch is cleared after the first read, so an empty stored value is not read again
        // on every call; after that, only setCachedValue can change what this returns.
        if (shouldFetch) {
            cachedValue = PreferenceStore.getString(prefName, "");
            shouldFetch = false;
        }
        return cachedValue;
    }

    public static int getInt(String key, int defaultValue) {
        return PreferenceStore.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        PreferenceStore.putInt(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceStore.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceStore.putBoolean(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return PreferenceStore.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        PreferenceStore.putLong(key, value);
    }

    public static void putString(String key, String value) {
        PreferenceStore.putString(key, value);
    }
}
