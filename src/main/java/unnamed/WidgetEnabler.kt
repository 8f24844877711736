/*
 * Requests pinning of app widgets that WidgetPinManager.WidgetChecker reports as absent, once, and
 * only when FeatureFlags allows it. initWidgets checks the feature flag and the isFirstRun field,
 * then calls refreshWidgets only when RomUtils.isVivo() is true, and it catches and prints any
 * exception. For each missing widget, refreshWidgets sends a notification and then launches a pin
 * request by widget class name.
 */
package unnamed

import android.content.Context

import com.blankj.utilcode.util.RomUtils
import com.zensaza.toolwidgets.widgets.GreenInfoWidget
import com.zensaza.toolwidgets.widgets.GreenPackageWidget
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget
import com.zensaza.toolwidgets.widgets.WifiLinkWidget

/**
 * Requests the app's widgets that are not present yet, once per process
 * and only on Vivo ROMs.
 */
object WidgetEnabler {

    /**
     * Not synchronized; it is cleared before the ROM check, so later calls return early even when
     * no widget was requested or refreshWidgets threw.
     */
    @JvmField
    var isFirstRun = true

    fun initWidgets(context: Context) {
        if (!FeatureFlags.isEnabled()) return

        if (!isFirstRun) {
            return
        }

        isFirstRun = false

        StringDecoder.decode("")

        // Widgets are only requested automatically on Vivo ROMs.
        if (RomUtils.isVivo()) {
            // An exception from one request skips the remaining widgets for this process, since
            // isFirstRun is already false.
            try {
                refreshWidgets(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun refreshWidgets(context: Context) {
        val huawei = DeviceCheck.isSupported()
        val wpm = WidgetPinManager.WidgetChecker

        // Each widget is requested only when it is missing.
        if (!wpm.hasWifiLinkWidget(context)) {
            NotificationSender.send(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            WidgetPinLauncher.launch(context, WifiLinkWidget::class.java.name)
        }

        // Only one of GreenPackageWidget and TrafficRedPacketWidget is checked, chosen by
        // DeviceCheck.isSupported(); e.g. when it returns false, only TrafficRedPacketWidget is
        // considered.
        if (huawei) {
            if (!wpm.hasGreenPackageWidget(context)) {
                NotificationSender.send(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                WidgetPinLauncher.launch(context, GreenPackageWidget::class.java.name)
            }
        } else {
            if (!wpm.hasTrafficRedPacketWidget(context)) {
                NotificationSender.send(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                WidgetPinLauncher.launch(context, TrafficRedPacketWidget::class.java.name)
            }
        }

        // GreenInfoWidget is checked whatever DeviceCheck returns, so one call can lead to up to
        // three notifications and pin launches.
        if (!wpm.hasGreenInfoWidget(context)) {
            NotificationSender.send(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            WidgetPinLauncher.launch(context, GreenInfoWidget::class.java.name)
        }
    }
}
