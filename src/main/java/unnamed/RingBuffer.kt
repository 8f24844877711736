/*
 * FIFO queue over a power-of-two array: addLast writes at tail, poll takes from head, and both
 * wrap via a size-1 mask. addLast grows the array the moment it fills, so head equals tail only
 * when empty.
 */
package unnamed

/**
 * A simple ring buffer of objects.
 */
open class RingBuffer<T : Any> {
    var elements:Array<Any?> = arrayOfNulls(16)

    var head: Int = 0

    var tail: Int = 0

    fun grow() {
        val oldSize = elements.size
        val newElements = arrayOfNulls<Any?>(oldSize shl 1)
        val head = this.head
        elements.copyInto(newElements, 0, head, oldSize)
        // elements is still the old array here: with 16 slots and head 5, slots 5..15 land at
        // 0..10 and slots 0..4 at 11..15.
        elements.copyInto(newElements, elements.size - head, 0, head)
        this.elements = newElements
        this.head = 0
        this.tail = oldSize
    }

    val isEmpty: Boolean
        get() = head == tail

    fun poll(): T? {
        val head = this.head
        if (head == tail) return null
        val mask = (elements.size-1)
        val result = elements[head]
        elements[head] = null
        this.head = (head + 1) and mask
        return result as T
    }

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size-1)
        if (tail == head) grow()
    }
}
