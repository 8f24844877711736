/*
 * Runtime permission requests are built in steps: request(activity) makes a Request,
 * permissions(...) sets what it asks for, and callback(...) runs it. Calling callback before
 * permissions leaves the list empty. Each answer is recorded through PermissionHelper before the
 * caller's callback hears it.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.xm.wifi.permission.PermissionHelper

/** Runtime permission requests: asks through the system dialog and records each denial for [PermissionHelper]. */
object PermissionManager {

    fun interface RequestCallback {
        fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
    }

    class Request(private val activity: FragmentActivity) {
        private var permissions: List<String> = emptyList()

        fun permissions(permissions: List<String>): Request = apply { this.permissions = permissions }

        fun callback(callback: RequestCallback) {
            // An empty list asks nothing: the callback hears at once that all were granted, with
            // two empty lists, and no system dialog appears.
            if (permissions.isEmpty()) {
                callback.onResult(true, emptyList(), emptyList())
                return
            }
            PermissionUtils.permission(*permissions.toTypedArray())
                .callback { allGranted, granted, deniedForever, denied -> // denied holds the denied-forever ones too
                    PermissionHelper.recordDenied(denied, false)
                    // The denied-forever list is recorded once more, with the flag set to true.
                    PermissionHelper.recordDenied(deniedForever, true)
                    // The caller gets denied, not deniedForever, so its denied list holds both
                    // kinds.
                    callback.onResult(allGranted, granted, denied)
                }
                .request()
        }
    }

    @JvmStatic
    fun request(activity: FragmentActivity): Request = Request(activity)

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
