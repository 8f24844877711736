/*
 * Steps through a byte array one byte at a time, with position holding the index of the next byte
 * to return.
 */
package unnamed

import java.util.NoSuchElementException

// region [ByteArrayIterator] -------------------------------------------------------------
internal class ByteArrayIterator(private val array: ByteArray) : ByteIteratorBase() {
    private var position = 0

    override fun hasNext(): Boolean = position < array.size

    override fun nextByte(): Byte {
        return try {
            array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the post-increment so position stays at the array size after an out-of-range
            // call.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}

// endregion
