/*
 * Static entry points that forward to NotificationHelper: event names go straight to logging,
 * while the dialog and the prompt first read AppBootstrap2's stored value and initialization flag.
 */
package unnamed

import android.content.Context
import kotlin.jvm.JvmStatic

object ImageActions {

    @JvmStatic
    fun trackEvent(eventName: String) {
        NotificationHelper.logEvent(eventName)
    }

    @JvmStatic
    fun showDialog(context: Context) {
        val data = AppBootstrap2.readStoredValue()
        val isInit = AppBootstrap2.isInitialized()
        NotificationHelper.showDialog(context, data, isInit)
    }

    @JvmStatic
    fun showPrompt(context: Context) {
        val data = AppBootstrap2.readStoredValue()
        val isInit = AppBootstrap2.isInitialized()
        NotificationHelper.showPrompt(context, data, isInit)
    }
}
