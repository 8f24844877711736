/*
 * Thin static wrappers over one main-looper Handler and one cached background pool, both created
 * when the object is first used.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs tasks on the main thread (now or later) or on a background thread. */
object TaskScheduler {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val background = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    /**
     * Removes only pending posts of this exact Runnable instance, so callers must keep the
     * reference they posted.
     */
    @JvmStatic
    fun remove(task: Runnable) {
        mainHandler.removeCallbacks(task)
    }

    @JvmStatic
    fun execute(task: Runnable) {
        background.execute(task)
    }
}
