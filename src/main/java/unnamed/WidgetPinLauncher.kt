/*
 * Loads the provider class by name and asks WidgetPinManager to pin it; an unknown class name only
 * prints the stack trace.
 */
package unnamed

import android.content.Context

/** Asks the launcher to pin the widget of the given provider class. */
object WidgetPinLauncher {

    @JvmStatic
    fun launch(context: Context, className: String) {
        try {
            WidgetPinManager().requestPinWidget(context, Class.forName(className), "")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
