/*
 * Walks a DoubleArray front to back, one element per nextDouble, until index reaches the array
 * size.
 */
package unnamed

import java.util.NoSuchElementException

internal class DoubleArrayIterator(@JvmField val array: DoubleArray) : PrimitiveDoubleIterator() {
    @JvmField var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so index stays equal to the size after a failed read.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
