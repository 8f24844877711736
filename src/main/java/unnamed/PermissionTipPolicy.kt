/*
 * Decides whether to show the compliance dialog and keeps a daily show count in the preference
 * store. showTipIfNeeded checks consent, then the feature flag, then shouldSkip. If all pass, it
 * shows the dialog and records the incremented count and the last-shown time. shouldSkip reads
 * those values back to cap showings at two per day.
 */
package unnamed

import android.app.Activity
import android.content.Context
import java.util.Calendar
import kotlin.jvm.JvmStatic

/**
 * 权限弹窗显示策略
 *
 *
 * 流程：
 * 1. 检查是否已同意（已同意则不再显示）
 * 2. 检查功能开关（功能未启用则不显示）
 * 3. 检查配额（当天已展示 2 次则不显示，隔天重置）
 * 4. 满足条件 → 显示弹窗并更新 SP 状态
 */
object PermissionTipPolicy {

    @JvmField
    val SP_KEY_SHOW_COUNT: String = StringDecoder.decode("")
    @JvmField
    val SP_KEY_LAST_SHOW_TIME: String = StringDecoder.decode("")
    @JvmStatic
    fun hasConsent(activity: Context?): Boolean {
        return ComplianceDialogManager.getInstance().isAccepted(activity)
    }

    /**
     * Returns true when a switch blocks the current app state or today's quota is used up; when
     * the last show time is before todayStart, it clears the count and returns false.
     */
    fun shouldSkip(): Boolean {
        // 开关检查
        if (AppState.isLoggedIn && !PlaqueSwitches.isTableEnabled()) {
            return true
        }
        if (AppState.isReady && !PlaqueSwitches.isVideoEnabled()) {
            return true
        }

        // 配额检查：每日最多 2 次
        val lastShownTime = PreferenceStore.getLong(SP_KEY_LAST_SHOW_TIME, 0)
        val calendar = Calendar.getInstance()
        val todayStart = BitmapDecoder.startOfDay(calendar)

        if (lastShownTime < todayStart) {
            // 隔天：重置配额
            PreferenceStore.putInt(SP_KEY_SHOW_COUNT, 0)
        } else {
            val currentCount = PreferenceStore.getInt(SP_KEY_SHOW_COUNT, 0)
            // Example: two shows after todayStart give a count of 2, so this returns true until
            // the count is reset.
            return currentCount >= 2
        }

        return false
    }

    /**
     * 重置展示次数
     */
    @JvmStatic
    fun resetShowCount() {
        PreferenceStore.putInt(SP_KEY_SHOW_COUNT, 0)
    }

    /**
     * 显示权限弹窗并更新计数
     */
    @JvmStatic
    fun showTipIfNeeded(activity: Activity?, version: Int): Boolean {
        try {
            if (hasConsent(activity)) return false
            if (!FeatureFlags.isTipEnabled) return false
            if (shouldSkip()) return false

            val instance = ComplianceDialogManager.getInstance()
            instance.showDialog(activity, version)
            // 更新展示计数与展示时间
            PreferenceStore.putInt(SP_KEY_SHOW_COUNT, PreferenceStore.getInt(SP_KEY_SHOW_COUNT, 0) + 1)
            PreferenceStore.putLong(SP_KEY_LAST_SHOW_TIME, System.currentTimeMillis())
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
