/*
 * Reads and writes two Long values in a private SharedPreferences file; both are 0 until written.
 */
package unnamed

import android.content.Context

/** The user's monthly mobile-data limit and the data used so far, in bytes (0 when not set). */
object TrafficLimitStore {

    private const val NAME = "traffic_limit"
    private const val KEY_LIMIT = "limit"
    private const val KEY_USED = "used"

    /**
     * Every call looks up the same preferences file by name, and Android keeps it loaded after the
     * first lookup.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLimit(context: Context): Long = prefs(context).getLong(KEY_LIMIT, 0L)

    /**
     * apply writes to disk in the background, but a get right after it in the same process already
     * sees the new value in memory.
     */
    @JvmStatic
    fun setLimit(context: Context, bytes: Long) = prefs(context).edit().putLong(KEY_LIMIT, bytes).apply()

    @JvmStatic
    fun getUsed(context: Context): Long = prefs(context).getLong(KEY_USED, 0L)

    @JvmStatic
    fun setUsed(context: Context, bytes: Long) = prefs(context).edit().putLong(KEY_USED, bytes).apply()
}
