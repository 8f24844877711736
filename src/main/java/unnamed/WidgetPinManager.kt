/*
 * Decides which home-screen widget, if any, to ask the launcher to pin, and sends that request
 * through AppWidgetManager on API 26 and above. tryPinWidget is the entry point: it filters by
 * feature flag, API level, ROM vendor and foreground state. It then either pins a launcher
 * shortcut once on the firstVivoAttempt path or runs showPinFlow. showPinFlow checks which widgets
 * are already placed, enforces request counters kept in PrefsStore, picks one widget and calls
 * requestPinWidget. The companion's handled and firstVivoAttempt flags are static, so every
 * instance of the class shares them.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.business.shortcut.ShortcutManagerHelper
import com.calvevan.major.business.shortcut.ShortcutType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.widgets.GreenInfoWidget
import com.zensaza.toolwidgets.widgets.GreenPackageWidget
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget
import com.zensaza.toolwidgets.widgets.WifiLinkWidget

import kotlin.jvm.JvmStatic

/**
 * 描述：小组件固定（request pin）相关逻辑
 */
class WidgetPinManager {

    companion object WidgetChecker {
        @JvmField
        val emptyText = StringDecoder.decode("")
        @JvmField
        val pinAction = StringDecoder.decode("")
        @JvmField
        val trafficKey = StringDecoder.decode("")
        @JvmField
        val wifiKey = StringDecoder.decode("")
        @JvmField
        val doneKey = StringDecoder.decode("")
        @JvmField
        val greenKey = StringDecoder.decode("")
        @JvmField
        val unusedKey = StringDecoder.decode("")
        /**
         * Once true, showPinFlow goes straight to the callback. It is set after any run with
         * isReboot, or through markHandled.
         */
        private var handled = false
        /**
         * Cleared on the first non-reboot pass of the vivo branch in tryPinWidget, so that branch
         * attempts the shortcut only once while the class stays loaded.
         */
        private var firstVivoAttempt = true

        /**
         * Clearing the flag lets showPinFlow run its full logic again.
         */
        fun markHandled(value: Boolean) {
            handled = value
        }

        @JvmStatic
        fun hasGreenInfoWidget(context: Context): Boolean {
            return hasWidget(context, GreenInfoWidget::class.java)
        }

        @JvmStatic
        fun hasWifiLinkWidget(context: Context): Boolean {
            return hasWidget(context, WifiLinkWidget::class.java)
        }

        @JvmStatic
        fun hasGreenPackageWidget(context: Context): Boolean {
            return hasWidget(context, GreenPackageWidget::class.java)
        }

        @JvmStatic
        fun hasTrafficRedPacketWidget(context: Context): Boolean {
            return hasWidget(context, TrafficRedPacketWidget::class.java)
        }

        /**
         * A provider counts as present when the launcher reports at least one bound widget id for
         * it; an empty array means none is placed.
         */
        fun hasWidget(context: Context, clazz: Class<*>): Boolean {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, clazz))
            return ids.isNotEmpty()
        }
    }

    fun requestPinWidget(context: Context, clazz: Class<*>, message: String) {
        val manager = AppWidgetManager.getInstance(context.applicationContext)
        val provider = ComponentName(context, clazz)
        if (Build.VERSION.SDK_INT < 26) {
            StringDecoder.decode("")
            return
        }
        // isRequestPinAppWidgetSupported is false when the default launcher cannot pin widgets,
        // and then nothing is shown.
        if (manager != null && manager.isRequestPinAppWidgetSupported) {
            StringDecoder.decode("")
            val intent = Intent().apply {
                action = pinAction
            }
            PushAutoTrackHelper.hookIntentGetBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // Request code 0 and the same action each time, with FLAG_UPDATE_CURRENT, resolve
            // every call to one shared PendingIntent. FLAG_IMMUTABLE stops the receiver from
            // filling in the intent.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                pendingIntent,
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            val extras = Bundle()
            try {
                // The launcher fires pendingIntent only if the widget is actually placed. Failures
                // are swallowed here, so callers never learn whether the pin succeeded.
                manager.requestPinAppWidget(provider, extras, pendingIntent)
            } catch (exception: Exception) {
                exception.printStackTrace()
                StringDecoder.decode("")
            }
        }
    }

    /**
     * Requests at most one widget per call. The callback runs only when nothing is requested
     * (handled, a limit reached, or pinKey matching neither key), not after a request is sent.
     */
    fun showPinFlow(context: Context, isReboot: Boolean, callback: Action<UnitValue>) {
        StringDecoder.decode("")
        val isGreenDevice = DeviceCheck.isGreenDevice()
        val pinCountKey = StringDecoder.decode("")
        var pinCount = PrefsStore.getInt(pinCountKey, 0)

        val wifiPinCountKey = StringDecoder.decode("")
        var wifiPinCount = PrefsStore.getInt(wifiPinCountKey, 0)

        // True when the device-specific second widget is missing: GreenPackageWidget on green
        // devices, TrafficRedPacketWidget otherwise.
        val requireSecondPin = if (isGreenDevice) {
            !WidgetChecker.hasGreenPackageWidget(context)
        } else {
            !WidgetChecker.hasTrafficRedPacketWidget(context)
        }

        // 两种小组件都不在桌面时，重新开始计数
        val shouldResetPinCount = !WidgetChecker.hasWifiLinkWidget(context) && requireSecondPin
        // The reset runs before the limit checks. So while neither widget is placed, both counters
        // return to 0 on every call, and the limits only take hold once one of the two widgets is
        // on the home screen.
        if (shouldResetPinCount) {
            PrefsStore.putInt(pinCountKey, 0)
            PrefsStore.putInt(wifiPinCountKey, 0)
            StringDecoder.decode("")
            pinCount = 0
            wifiPinCount = 0
        }

        // Checked after the reset, so the counters are cleared even when the flow stops here.
        if (handled) {
            StringDecoder.decode("")
            callback.invoke()
            return
        }

        // 已请求超过三次则不再请求
        if (pinCount > 2) {
            val message = StringDecoder.decode("") +
                (pinCount + 1) +
                StringDecoder.decode("")
            callback.invoke()
            return
        }

        if (wifiPinCount > 2) {
            val message = StringDecoder.decode("") +
                (wifiPinCount + 1) +
                StringDecoder.decode("")
            callback.invoke()
            return
        }

        // WifiLinkWidget is requested first. The device-specific widget is asked for only once
        // WifiLinkWidget is placed.
        val pinKey = when {
            !WidgetChecker.hasWifiLinkWidget(context) -> greenKey
            isGreenDevice && !WidgetChecker.hasGreenPackageWidget(context) -> wifiKey
            !isGreenDevice && !WidgetChecker.hasTrafficRedPacketWidget(context) -> wifiKey
            else -> ""
        }

        val pinDateKey = StringDecoder.decode("")
        // The chosen key is saved before branching. The greenKey branch later overwrites it with
        // wifiKey, pointing the saved value at the next widget.
        PrefsStore.putString(pinDateKey, pinKey)
        when (pinKey) {
            wifiKey -> {
                val message = if (isGreenDevice) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
                val clazz = if (isGreenDevice) {
                    GreenPackageWidget::class.java
                } else {
                    TrafficRedPacketWidget::class.java
                }
                NotificationSender.send(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    message,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    if (isReboot) StringDecoder.decode("") else StringDecoder.decode(""),
                )
                requestPinWidget(context, clazz, message)

                PrefsStore.putString(StringDecoder.decode(""), doneKey)
                // The counter rises by one per request whether or not the user accepts, because
                // requestPinWidget reports no outcome.
                PrefsStore.putInt(pinCountKey, pinCount + 1)
            }

            greenKey -> {
                NotificationSender.send(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    if (isReboot) StringDecoder.decode("") else StringDecoder.decode(""),
                )
                requestPinWidget(
                    context,
                    WifiLinkWidget::class.java,
                    StringDecoder.decode(""),
                )

                PrefsStore.putString(pinDateKey, wifiKey)
                // Counts WifiLinkWidget requests toward the wifiPinCount limit checked above.
                PrefsStore.putInt(wifiPinCountKey, wifiPinCount + 1)
            }

            else -> {
                callback.invoke()
            }
        }

        // Only reboot-triggered runs set handled, so later calls return straight to the callback.
        // Non-reboot runs can repeat up to the count limits.
        val shouldMarkHandled = isReboot
        if (shouldMarkHandled) {
            handled = true
        }
    }

    /**
     * Gates run in order, and each early exit calls the callback except the foreground check,
     * which returns without it. A caller waiting on the callback therefore gets nothing while the
     * app is in the background.
     */
    fun tryPinWidget(
        context: Context,
        isReboot: Boolean,
        onlyShortcut: Boolean,
        callback: Action<UnitValue>,
    ) {
        if (!FeatureFlags.isPinEnabled()) {
            StringDecoder.decode("")
            callback.invoke()
            return
        }

        if (Build.VERSION.SDK_INT < 26) {
            StringDecoder.decode("")
            callback.invoke()
            return
        }

        if (RomUtils.isXiaomi()) {
            StringDecoder.decode("")
            callback.invoke()
            return
        }

        // Together with the API check above, this skips only API 26 to 28 on this vendor.
        if (RomUtils.isOppo() && Build.VERSION.SDK_INT <= 28) {
            StringDecoder.decode("")
            callback.invoke()
            return
        }

        if (!AppUtils.isAppForeground()) {
            return
        }

        if (RomUtils.isVivo()) {
            if (isReboot) {
                callback.invoke()
            } else {
                // vivo 上只尝试一次桌面快捷方式
                if (firstVivoAttempt) {
                    firstVivoAttempt = false
                    try {
                        // No callback on this path, whether the shortcut is pinned or throws. With
                        // onlyShortcut true, pinShortcutIfNeeded returns at once, but the single
                        // attempt is still used up.
                        pinShortcutIfNeeded(context, onlyShortcut)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else {
                    callback.invoke()
                }
            }
        } else {
            // Outside the vivo branch, onlyShortcut means no pinning at all: the callback runs,
            // and neither a widget nor a shortcut is requested.
            if (onlyShortcut) {
                callback.invoke()
            } else {
                showPinFlow(context, isReboot, callback)
            }
        }
    }

    /**
     * Pins a launcher shortcut when any of three widgets is missing: WifiLinkWidget, the
     * device-specific widget, or GreenInfoWidget.
     */
    fun pinShortcutIfNeeded(context: Context, onlyShortcut: Boolean) {
        if (onlyShortcut) {
            return
        }
        val hasGreenWidget = if (DeviceCheck.isGreenDevice()) {
            WidgetChecker.hasGreenPackageWidget(context)
        } else {
            WidgetChecker.hasTrafficRedPacketWidget(context)
        }
        val shouldPinShortcut = !WidgetChecker.hasWifiLinkWidget(context) ||
            !hasGreenWidget || !WidgetChecker.hasGreenInfoWidget(context)

        if (!shouldPinShortcut) {
            return
        }

        val hasShortcut = ShortcutManagerHelper.hasShortcut(
            context,
            StringDecoder.decode(""),
        )
        // The existence check keeps repeated calls from pinning duplicate shortcuts. The toast is
        // shown just before the pin request.
        if (!hasShortcut) {
            ToastHelper.show(
                StringDecoder.decode(""),
                tag = StringDecoder.decode(""),
            )
            ShortcutManagerHelper.pinShortcut(
                context,
                StringDecoder.decode(""),
                ShortcutType.PIN_SHORT_WIFI,
                R.drawable.icon_pin_shortcut_style_1,
                StringDecoder.decode(""),
            )
        }
    }
}
