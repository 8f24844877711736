/*
 * These are holders that a page's actions set, shared by the whole process. FlagHolder,
 * FeatureToggle, LogMonitor and ShakeDetector keep their volatile values only in memory, so they
 * return to false or 0 when the process restarts. CounterStore writes through PreferenceStore, and
 * PrefsHelper writes to its own js_prefs file.
 */
package unnamed

import android.content.Context
import com.calvevan.major.base.utils.CommonApp

// What a web page's actions switch or count (JsActionRouter).

/** A one-way flag a page raises. */
object FlagHolder {
    @Volatile
    @JvmStatic
    var flag: Boolean = false
        @JvmName("setFlag") set
}

/** A feature a page turns on. */
object FeatureToggle {
    @Volatile
    @JvmStatic
    var active: Boolean = false
        @JvmName("setActive") set
}

/** The server's time on [TimeUtil]'s clock, which the server's answers set; 0 while none has. */
object TimeProvider {
    /**
     * Until the clock is synced this gives 0 instead of the device time, so callers can tell that
     * no server time is known yet.
     */
    @JvmStatic
    fun now(): Long = if (TimeUtil.synced) TimeUtil.currentTime() else 0L
}

/** Counters and times kept under their keys (a page's counters, DailyUsageTracker's launches). */
object CounterStore {
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = PreferenceStore.getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = PreferenceStore.putInt(key, value)

    @JvmStatic
    fun getLong(key: String): Long = PreferenceStore.getLong(key, 0L)

    @JvmStatic
    fun putLong(key: String, value: Long) = PreferenceStore.putLong(key, value)
}

/** Switches and marks a page stores under its own keys. */
object PrefsHelper {
    /**
     * The preferences are looked up again on each call from the application context, so no
     * Activity is held.
     */
    private fun prefs() = CommonApp.getInstance().context.getSharedPreferences("js_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putBooleanSync(key: String, value: Boolean) {
        // commit writes before it returns, unlike apply in putBoolean, so the caller waits until
        // the value is on disk.
        prefs().edit().putBoolean(key, value).commit()
    }

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()

    /** Marks the key as seen today (the date as text). */
    @JvmStatic
    fun saveText(key: String) = prefs().edit().putString(key, DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")).apply()

    /** Marks the key with the time it was set. */
    @JvmStatic
    fun saveValue(key: String) = prefs().edit().putLong(key, System.currentTimeMillis()).apply()
}

/** Whether a page has turned log monitoring on. */
object LogMonitor {
    @Volatile
    @JvmStatic
    var started: Boolean = false
        /**
         * With a private setter, only start can change the value, and nothing in this object sets
         * it back to false.
         */
        private set

    @JvmStatic
    fun start() {
        started = true
    }
}

/** A page's shake setting: whether to listen for shakes, and how hard a shake must be. */
object ShakeDetector {
    @Volatile
    @JvmStatic
    var listening: Boolean = false
        @JvmName("setListening") set

    @Volatile
    @JvmStatic
    var threshold: Int = 0
        @JvmName("setThreshold") set
}
