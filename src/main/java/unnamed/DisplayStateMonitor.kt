/*
 * Sends notifications when a display turns on, at most once per 15 minutes and only while
 * FeatureFlags.isPushEnabled() holds. registerListener attaches a DisplayStateListener that keeps
 * the context and the time of its last notification; each change callback looks the display up by
 * id and checks its state. The throttle lives in the listener instance, so each registration keeps
 * its own timer.
 */
package unnamed

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import com.calvevan.major.module.notify.StepNotification
import com.xm.push.factory.NotifyPushFactory
import java.util.concurrent.TimeUnit

/**
 * 介绍 : 判断息屏
 */
object DisplayStateMonitor {

    /**
     * A null context registers nothing; the null handler delivers callbacks on the calling
     * thread's looper.
     */
    fun  registerListener(context: Context?) {
        if (context == null) {
            return
        }
        val displayManager =
            context.getSystemService(StringDecoder.decode("")) as DisplayManager
        displayManager.registerDisplayListener(DisplayStateListener(context), null)
    }

    /**
     * 监听屏幕状态的回调
     */
    class DisplayStateListener(@JvmField val context: Context) :
        DisplayManager.DisplayListener {
        /**
         * Set at construction, so the first notification comes no sooner than 15 minutes after
         * registration.
         */
        @JvmField
        var lastNotifyTime = System.currentTimeMillis()

        override fun onDisplayAdded(displayId: Int) {

        }

        override fun onDisplayRemoved(displayId: Int) {

        }

        override fun onDisplayChanged(displayId: Int) {
            val displayManager =
                context.getSystemService(StringDecoder.decode("")) as DisplayManager
            val display = displayManager.getDisplay(displayId)
            if (display != null) {
                if (display.state == Display.STATE_ON) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    // Example: on 14 minutes after the last notification, nothing is sent; at 15
                    // or later both go out and the timer resets.
                    if (FeatureFlags.isPushEnabled() &&
                        System.currentTimeMillis() - lastNotifyTime >= TimeUnit.MINUTES.toMillis(
                            15
                        )
                    ) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        lastNotifyTime = System.currentTimeMillis()
                        NotifyPushFactory.pushNotification(context)
                        StepNotification.showNotification(context)
                    }
                } else if (display.state == Display.STATE_OFF) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            }
        }
    }
}
