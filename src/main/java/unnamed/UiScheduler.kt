/*
 * Delegates to TaskScheduler.postDelayed, so the task runs on the main looper.
 */
package unnamed

/** Runs a task on the main thread after a delay. */
object UiScheduler {

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = TaskScheduler.postDelayed(task, delayMillis)
}
