/*
 * Every property here is read live on each call and nothing is cached: login comes from the stored
 * token, readiness from the cached device config, notification permission from the platform, and
 * two switches from PreferenceStore.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat

/**
 * The app's state as the wallpaper, the permission tips and the launch helpers read it.
 */
object AppState {

    private const val PLAQUE_LINKED_KEY = "app_state_plaque_linked"
    private const val PAUSED_KEY = "app_state_paused"

    /** Logged in with a server account. */
    @JvmStatic
    val isLoggedIn: Boolean
        get() = AppInfo.getToken().isNotEmpty()

    /** The device config has been loaded once (its value is stored). */
    @JvmStatic
    val isReady: Boolean
        get() = PrefsStore.getCachedValue()?.isNotEmpty() == true

    /** Whether the app may post notifications. */
    @JvmStatic
    fun isPermissionGranted(): Boolean {
        // With no context the app counts as unable to post notifications.
        val context = SdkConfig.getContext() ?: return false
        // This follows the user's current notification setting, so the answer can change between
        // calls.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Whether the wallpaper balls follow the splash switch (stored switch, off until set). */
    @JvmStatic
    fun isPlaqueLinked(): Boolean = PreferenceStore.getBoolean(PLAQUE_LINKED_KEY, false)

    /** Whether the wallpaper balls are paused (stored switch, off until set). */
    @JvmStatic
    fun 暂停(): Boolean = PreferenceStore.getBoolean(PAUSED_KEY, false)
}
