package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (a web page's action reports it). */
object PermissionChecker2 {

    @JvmStatic
    fun isGranted(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
