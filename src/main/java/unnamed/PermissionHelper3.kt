/*
 * Wraps runtime permission requests around PermissionUtils, adding a compliance tip dialog and a
 * remembered denial for each key. A request method first calls the callback's onGranted if every
 * permission in its set is already held. If a denial is stored under prefKey and
 * FeatureFlags.isTipEnabled is false, it shows a toast and calls onDenied without asking.
 * Otherwise it loads prefKey, a toast message and a new dialog into the PermissionCallback2, then
 * starts the request, so the callback can dismiss the dialog and record a denial.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvevan.major.base.dialog.PermissionComplianceTipDialog

object PermissionHelper3 {

    // 动态获取的权限
    @JvmField
    val permissions = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""))

    @JvmField
    val legacyPermissions = arrayOf(StringDecoder.decode(""))
    @JvmField
    val singlePermissions = arrayOf(StringDecoder.decode(""))
    /**
     * Holds state set by the request methods; onDenied writes false under prefKey, which makes
     * later requests with the same key skip the system prompt while the tip flag is off.
     */
    abstract class PermissionCallback2 : PermissionUtils.SimpleCallback {
        var prefKey: String = ""
        var message: String = ""
        var dialog: PermissionComplianceTipDialog? = null

        override fun onGranted() {
            if (dialog != null) {
                dialog!!.dismissAllowingStateLoss()
            }
        }

        override fun onDenied() {
            if (dialog != null) {
                dialog!!.dismissAllowingStateLoss()
            }
            // An empty prefKey or message counts as unset, so a callback reached before the
            // request methods assign them skips the store write and the toast.
            if (prefKey.length > 0) {
                PreferenceStore.putBoolean(prefKey, false)
            }
            if (message.length > 0) {
                ToastUtils.showLong(message, *arrayOf<Any>())
            }
        }
    }

    fun createDialog(activity: FragmentActivity, message: String): PermissionComplianceTipDialog {
        return PermissionComplianceTipDialog.defaultCallback.newDialog(activity.supportFragmentManager, message)
    }

    /**
     * 请求权限
     */
    fun requestPermissions3(activity: FragmentActivity, message: String, prefKey: String, adSource: PermissionCallback2) {
        // Throws before any permission check, so a blank key never reaches the preference store.
        requireNonEmpty(prefKey)
        val permissions = this.permissions
        if (hasPermissions(activity, permissions)) {
            adSource.onGranted()
            return
        }
        if (!PreferenceStore.getBoolean(prefKey, true) && !FeatureFlags.isTipEnabled) {
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
            adSource.onDenied()
            return
        }
        // Assigned before request() so the callback already holds them when the result arrives.
        adSource.prefKey = prefKey
        adSource.message = StringDecoder.decode("")
        adSource.dialog = createDialog(activity, message)
        PermissionUtils.permission(*permissions)
                .callback(adSource)
                .request()
    }

    /**
     * 非空
     */
    fun requireNonEmpty(str: String?) {
        // A null argument fails at !! with a NullPointerException rather than the Exception below.
        if (str!!.isEmpty()) {
            throw Exception(StringDecoder.decode(""))
        }
    }

    /**
     * 请求权限
     */
    fun requestSinglePermissions(activity: FragmentActivity, message: String, prefKey: String, adSource: PermissionCallback2) {
        requireNonEmpty(prefKey)
        // Same flow as requestPermissions3; only the permission set differs.
        val permissions = singlePermissions
        if (hasPermissions(activity, permissions)) {
            adSource.onGranted()
            return
        }
        if (!PreferenceStore.getBoolean(prefKey, true) && !FeatureFlags.isTipEnabled) {
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
            adSource.onDenied()
            return
        }
        adSource.prefKey = prefKey
        adSource.message = StringDecoder.decode("")
        adSource.dialog = createDialog(activity, message)
        PermissionUtils.permission(*permissions)
                .callback(adSource)
                .request()
    }

    /**
     * Returns true only if every permission is granted, stopping at the first one that is not; an
     * empty array yields true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        var allSubset = true
        for (permission in permissions) {
            val hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                allSubset = false
                break
            }
        }
        return allSubset
    }

    fun getPermissions(): Array<String> {
        return permissions
    }


    fun getSinglePermissions(): Array<String> {
        return singlePermissions
    }

}
