/*
 * Both methods use the app-wide context from CommonApp rather than a caller's activity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.base.utils.CommonApp

/** Opens what a web page asks for: an outside address in the browser, an app route through the router. */
object UriRouter {

    @JvmStatic
    fun openUrl(url: String) {
        val context = CommonApp.getInstance().context
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun route(uri: Uri, callback: NavCallback?) {
        // The router reports its navigation outcome to the optional callback; with null, no one is
        // told.
        ARouter.getInstance().build(uri).navigation(CommonApp.getInstance().context, callback)
    }
}
