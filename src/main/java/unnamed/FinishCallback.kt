/*
 * Has one method with no arguments, so the implementer learns only that the run ended, not its
 * outcome.
 */
package unnamed

/** Told when a run (e.g. the speed test) has finished. */
interface FinishCallback {
    fun onFinish()
}
