/*
 * Wraps runtime permission requests and keeps a per-permission denial record in PreferenceStore.
 * request drops what is already granted and answers at once when nothing is missing. Otherwise it
 * reports the missing list through onPermissionsTrack, asks PermissionUtils, and routes the result
 * to onGranted or onDenied. recordDenied stores a timestamp and a forever flag under keys made of
 * a prefix plus the permission name. isWithinWindow, isPermanentlyDenied and isOemRestricted read
 * those keys back, so they only see denials that callers have recorded; isSystemRestricted needs
 * no record and only checks a fixed set.
 */
package com.xm.wifi.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.base.utils.CommonApp
import unnamed.PermissionManager
import unnamed.PreferenceStore

/**
 * Requests runtime permissions and reports the outcome to a [PermissionCallback]; what is known of the app's
 * permissions: when each was last denied and whether it was denied for good (recorded by [PermissionManager]),
 * and which ones the system or the phone maker's settings hold back.
 */
object PermissionHelper {

    /**
     * request calls only onPermissionsTrack, onGranted and onDenied; this object never calls
     * onCancelled, onTimeout or onRetry.
     */
    interface PermissionCallback {
        /** The permissions that are about to be asked for. */
        fun onPermissionsTrack(notGrantedPermissions: List<String>)

        fun onGranted(granted: List<String>)

        /**
         * Receives PermissionUtils' deniedForever list first and its other denied list second.
         */
        fun onDenied(permissionsForever: List<String>, permissionsWithout: List<String>)

        fun onCancelled()

        fun onTimeout(timeout: Long, notGrantedPermissions: List<String>?)

        fun onRetry()
    }

    /**
     * The permission name is appended to this prefix, so each permission has its own timestamp key
     * and its own forever-flag key.
     */
    private const val KEY_DENIED_AT = "permission_denied_at_"
    private const val KEY_DENIED_FOREVER = "permission_denied_forever_"

    /** Granted only on a settings page, never through the runtime dialog. */
    private val SYSTEM_SETTINGS_PERMISSIONS = setOf(
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.PACKAGE_USAGE_STATS,
        "android.permission.MANAGE_EXTERNAL_STORAGE",
    )

    /** Answers at once when all are granted, else asks the user for the missing ones. */
    @JvmStatic
    fun request(permissions: List<String>, callback: PermissionCallback) {
        // Each permission is checked on its own, so a partly granted list asks only for the
        // missing ones: for [A, B] with A granted, only [B] is requested.
        val notGranted = permissions.filter { !PermissionUtils.isGranted(it) }
        if (notGranted.isEmpty()) {
            // The full requested list is reported, not the filtered one, both here and when the
            // dialog grants everything.
            callback.onGranted(permissions)
            return
        }
        callback.onPermissionsTrack(notGranted)
        PermissionUtils.permission(*notGranted.toTypedArray())
            .callback { allGranted, _, deniedForever, denied ->
                if (allGranted) callback.onGranted(permissions) else callback.onDenied(deniedForever, denied)
            }
            .request()
    }

    /** Whether the Wi-Fi pages may read the network list and name (location). */
    @JvmStatic
    fun isGranted(): Boolean =
        PermissionManager.isGranted(CommonApp.getInstance().context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Both values are overwritten on every call, so a later denial that is not forever clears an
     * earlier forever flag.
     */
    @JvmStatic
    fun recordDenied(permissions: List<String>, forever: Boolean) {
        val now = System.currentTimeMillis()
        for (permission in permissions) {
            PreferenceStore.putLong(KEY_DENIED_AT + permission, now)
            PreferenceStore.putBoolean(KEY_DENIED_FOREVER + permission, forever)
        }
    }

    /** Whether the permission was denied less than [windowMillis] ago. */
    @JvmStatic
    fun isWithinWindow(permission: String, windowMillis: Long): Boolean {
        val deniedAt = PreferenceStore.getLong(KEY_DENIED_AT + permission, 0L)
        // A missing key reads as 0, so a permission never recorded is never within the window.
        // Example: denied at 1000 and now 4000 gives 3000, which is true for a window of 5000 and
        // false for a window of 3000.
        return deniedAt > 0L && System.currentTimeMillis() - deniedAt < windowMillis
    }

    /**
     * Below API 23 there is no runtime rationale, so this returns false there.
     */
    @JvmStatic
    fun needsRationale(activity: Activity, permission: String): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission)

    /**
     * One permission with a stored forever flag makes the whole list count as denied for good;
     * missing keys default to false.
     */
    @JvmStatic
    fun isPermanentlyDenied(permissions: List<String>): Boolean =
        permissions.any { PreferenceStore.getBoolean(KEY_DENIED_FOREVER + it, false) }

    /**
     * True if any permission is in SYSTEM_SETTINGS_PERMISSIONS; an empty list gives false.
     */
    @JvmStatic
    fun isSystemRestricted(permissions: List<String>): Boolean = permissions.any { it in SYSTEM_SETTINGS_PERMISSIONS }

    /** On phones whose maker keeps its own permission manager, a denial once made stays until changed there. */
    @JvmStatic
    fun isOemRestricted(permissions: List<String>): Boolean =
        (RomUtils.isXiaomi() || RomUtils.isVivo() || RomUtils.isOppo() || RomUtils.isHuawei()) &&
            permissions.any { PreferenceStore.getLong(KEY_DENIED_AT + it, 0L) > 0L }
}
