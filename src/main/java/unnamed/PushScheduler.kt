/*
 * Starts a recurring local push job when the feature flag allows it. start stores the caller's
 * enabled setting in LocalPushModel, then startPushTask creates a one-thread scheduled executor
 * that runs PushTask after 10 seconds, then 35 seconds after each run ends.
 */
package unnamed

import android.app.Application
import com.xm.push.PushTask
import com.xm.push.model.LocalPushModel
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object PushScheduler {
    private var executor: ScheduledExecutorService? = null
    var lastPushTime: Long = 0

    /**
     * push start
     */
    @JvmStatic
    fun start(application: Application, pushEnabled: Boolean) {
        if (FeatureFlags.isPushEnabled()) {
            LocalPushModel.setPushEnabled(pushEnabled)

            startPushTask(application)
        }
    }

    @Synchronized
    fun startPushTask(application: Application) {
        // The synchronized null check means repeated start calls never schedule a second PushTask.
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(1)
            executor?.scheduleWithFixedDelay(
                PushTask(application), 10, 35,
                TimeUnit.SECONDS
            )
        }
    }
}
