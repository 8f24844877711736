/*
 * Aliases kotlinx's StateFlow types for the subscription count and declares the per-subscriber
 * slot contract, where taking a slot reports success and freeing one returns continuations to
 * resume. It also offers a creator and an atomic add for an integer count flow. update retries its
 * compare-and-set until no other writer changed the value in between, so concurrent increments are
 * not lost; a negative delta decrements.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The subscription count's flows in SharedFlowBase: kotlinx's StateFlow and MutableStateFlow. */
typealias MutableValueFlow<T> = MutableStateFlow<T>
typealias ValueFlow<T> = StateFlow<T>

/** What a freed slot's waiting subscribers are resumed with (kotlinx resumes them with Unit). */
typealias ResumeSignal = UnitValue

/** One subscriber's slot in a SharedFlowBase (kotlinx's AbstractSharedFlowSlot, internal there). */
abstract class SharedFlowSlot<F> {
    /** Takes the slot for a subscriber of [flow]; false when it is already taken. */
    abstract fun allocateLocked(flow: F): Boolean

    /** Frees the slot; gives the continuations to resume. */
    abstract fun freeLocked(flow: F): Array<Continuation<UnitValue>?>
}

internal fun createStateFlow(value: Int): MutableValueFlow<Int> = MutableStateFlow(value)

/** Adds [delta] to the subscription count. */
internal fun MutableValueFlow<Int>.increment(delta: Int) = update { it + delta }
