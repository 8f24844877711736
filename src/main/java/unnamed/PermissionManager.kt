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
            if (permissions.isEmpty()) {
                callback.onResult(true, emptyList(), emptyList())
                return
            }
            PermissionUtils.permission(*permissions.toTypedArray())
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        callback.onResult(true, permissions.filter { isGranted(activity, it) }, emptyList())
                    }

                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        PermissionHelper.recordDenied(denied, false)
                        PermissionHelper.recordDenied(deniedForever, true)
                        val all = denied + deniedForever
                        callback.onResult(false, permissions.filter { it !in all }, all)
                    }
                })
                .request()
        }
    }

    @JvmStatic
    fun request(activity: FragmentActivity): Request = Request(activity)

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
