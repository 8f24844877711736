/*
 * Routes activity launches through NotificationHelper on Android O and later, and through
 * CommonApp's current activity on older versions. It also forwards notification cancels and
 * permission tips to NotificationHelper.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import com.calvevan.major.base.utils.CommonApp
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/** 通用 Activity 启动入口 */
object ActivityLauncher {

    /**
     * Only forwards the action string to NotificationHelper.cancelNotification.
     */
    @JvmStatic
    fun startActivityForResult(action: String) {
        NotificationHelper.cancelNotification(action)
    }

    /** Android O+ 交由 NotificationHelper 启动 */
    @JvmStatic
    @JvmOverloads
    fun startActivity2(intent: Intent, fromShortcut: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.startActivity(intent, fromShortcut)
        } else {
            CommonApp.getApp().currentActivity.startActivity(intent)
        }
    }

    /** 安全启动，捕获异常 */
    @JvmStatic
    @JvmOverloads
    fun startActivitySafely(intent: Intent, fromShortcut: Boolean = false) {
        // Same version split as startActivity2, but any Exception from either path is printed and
        // swallowed, so the caller gets no failure signal.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.startActivity(intent, fromShortcut)
            } else {
                CommonApp.getApp().currentActivity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 未授权弹窗动作
     */
    @JvmStatic
    fun showPermissionDialog(context: Context?) {
        // The tip is shown only when AppState reports no permission. A null context is passed
        // through unchanged.
        val permissionGranted = AppState.isPermissionGranted()
        if (!permissionGranted) {
            NotificationHelper.showPermissionTip(context)
        }
    }
}
