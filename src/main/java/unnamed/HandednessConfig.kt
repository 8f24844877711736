/*
 * Each getter reads PreferenceStore again on every call, so a value written under its key shows at
 * the next call; nothing in this object writes the keys.
 */
package unnamed

/**
 * Locally stored switches of the ad policy: left-handed layout of the launch and wallpaper balls (no
 * interstitials there), the new-user interstitial and the forced red-packet ball. Off until stored.
 */
object HandednessConfig {

    /**
     * Renaming a key would orphan the value already stored under the old name.
     */
    private const val LEFT_HANDED_KEY = "handedness_left"
    private const val HANDED_ENABLED_KEY = "handedness_enabled"
    private const val FORCED_KEY = "handedness_forced"

    @JvmStatic
    fun isLeftHanded(): Boolean = PreferenceStore.getBoolean(LEFT_HANDED_KEY, false)

    @JvmStatic
    fun isHandedEnabled(): Boolean = PreferenceStore.getBoolean(HANDED_ENABLED_KEY, false)

    @JvmStatic
    fun isForced(): Boolean = PreferenceStore.getBoolean(FORCED_KEY, false)
}
