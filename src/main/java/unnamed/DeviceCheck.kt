/*
 * Answers every question from stored state or the ROM. Tool mode follows PrefsStore's pending
 * state, lite mode follows a preference that defaults to false, and the device checks come from
 * RomUtils. isSupported gives exactly the same result as isGreenDevice. The handled flag can only
 * move from false to true, through markHandled.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils

/**
 * Which variant of the app runs and on what device.
 */
object DeviceCheck {

    /** Set once the main screen has started on a device where interstitials are skipped. */
    @JvmStatic
    var handled = false
        /**
         * The private setter means only markHandled can change the flag from outside its
         * declaration.
         */
        private set

    /** Tool mode: while the app is pending it is the plain tool with fixed tabs. */
    @JvmStatic
    fun isToolVersion(): Boolean = PrefsStore.isPending()

    /** Lite mode: fixed H5 tabs, when the stored switch is on. */
    @JvmStatic
    fun isLiteVersion(): Boolean = PreferenceStore.getBoolean(LITE_MODE_KEY, false)

    /** Huawei devices get the green-package widget and no interstitials. */
    @JvmStatic
    fun isGreenDevice(): Boolean = RomUtils.isHuawei()

    @JvmStatic
    fun isSupported(): Boolean = isGreenDevice()

    @JvmStatic
    fun markHandled() {
        handled = true
    }

    private const val LITE_MODE_KEY = "device_check_lite_mode"
}
