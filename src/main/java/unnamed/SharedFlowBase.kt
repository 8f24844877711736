/*
 * Keeps a lazily created, growable array of subscriber slots that is guarded by this object's
 * monitor. allocateSlot claims a free slot and grows the array when it is full. freeSlot releases
 * a slot and resumes the continuations the slot returns. Both change subscriberCount under the
 * lock but adjust the optional subscription-count flow only after leaving it. getSubscriptionCount
 * creates that flow on first request, seeded with the current count.
 */
package unnamed

abstract class SharedFlowBase<S : SharedFlowSlot<*>> {
    @JvmField
    var slots: Array<S?>? = null // allocated when needed

    @JvmField
    var subscriptionCount: MutableValueFlow<Int>? = null

    @JvmField
    var subscriberCount = 0

    @JvmField
    var nextIndex = 0

    abstract fun createSlot(): S
    abstract fun createSlotArray(size: Int): Array<S?>

    fun getSubscriptionCount(): ValueFlow<Int> = synchronized(this) {
        subscriptionCount ?: createStateFlow(subscriberCount).also { subscriptionCount = it }
    }

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val subscriptionCount: MutableValueFlow<Int>?
        val allocated = synchronized(this) {
            // Initialize slots on first subscriber
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (subscriberCount >= curSlots.size) {
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            // Find an empty slot
            var index = nextIndex
            var slot: S
            // Scans circularly from the nextIndex hint, creating any missing slot, until
            // allocateLocked accepts one.
            while (true) {
                slot =
                    curSlots[index]
                        ?: createSlot().also { curSlots[index] = it }
                index++
                if (index >= curSlots.size) index = 0
                if ((slot as SharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            nextIndex = index // update next slot hint
            subscriberCount++
            subscriptionCount = this.subscriptionCount
            slot
        }
        // increments subscription count
        subscriptionCount?.increment(1)
        return allocated
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        // Release slot
        val (subscriptionCount, resumes) = synchronized(this) {
            subscriberCount--
            val subscriptionCount = this.subscriptionCount
            // Resetting the hint when no subscribers remain makes the next scan start at slot 0.
            if (subscriberCount == 0) nextIndex = 0
            val resumes = (slot as SharedFlowSlot<Any>).freeLocked(this)
            subscriptionCount to resumes
        }

        resumes.forEach {
            it?.resumeWith(Result.success(ResumeSignal))
        }
        // decrements subscription count
        subscriptionCount?.increment(-1)
    }

    fun getSlots(): Array<S?>? = slots
}
