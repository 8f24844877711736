/*
 * Remembers an on/off flag per Activity in a WeakHashMap, so a page's entry can be collected along
 * with the page. Pages that never set a flag read as on.
 */
package unnamed

import android.app.Activity
import java.util.WeakHashMap

/**
 * Per-page switch for the splash ad shown when the app comes back to the front: a page turns it off
 * while it runs its own ads (the tool screens) and on where it may show.
 */
object SplashAdHelper {

    private val enabled = WeakHashMap<Activity, Boolean>()

    @JvmStatic
    fun setEnabled(activity: Activity, enable: Boolean) {
        enabled[activity] = enable
    }

    /** Whether the splash ad may show over this page (it may unless the page turned it off). */
    @JvmStatic
    fun isEnabled(activity: Activity): Boolean = enabled[activity] ?: true
}
