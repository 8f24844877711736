package unnamed

import android.os.Build
import android.provider.Settings
import com.calvevan.major.base.utils.CommonApp

/** Whether the app may draw over other apps (the overlay permission). */
object PermissionChecker {

    @JvmStatic
    fun isGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(CommonApp.getInstance().context)
}
