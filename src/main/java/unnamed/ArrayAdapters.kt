/*
 * Iterators that walk primitive arrays upward from index 0, index maps for a list read in reverse,
 * and unsigned Long helpers. For a 5-element list, forAccess maps index 0 to 4 and forInsert maps
 * position 0 to 5.
 */
package unnamed

/** Iterators over a primitive array, as PrimitiveArrays' wrap() gives them. */
internal class LongArrayAdapter(private val array: LongArray) : LongIterator() {
    /**
     * Position of the next element; it equals array.size once the walk is done, so an empty array
     * starts done.
     */
    private var index = 0
    override fun hasNext() = index < array.size
    /**
     * Past the end it throws NoSuchElementException with the index as its message, as an iterator
     * must, rather than an array index error.
     */
    override fun nextLong() = if (index < array.size) array[index++] else throw NoSuchElementException(index.toString())
}

internal class ShortArrayAdapter(private val array: ShortArray) : ShortIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextShort() = if (index < array.size) array[index++] else throw NoSuchElementException(index.toString())
}

internal class IntArrayAdapter(private val array: IntArray) : IntIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextInt() = if (index < array.size) array[index++] else throw NoSuchElementException(index.toString())
}

internal class CharArrayAdapter(private val array: CharArray) : CharIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextChar() = if (index < array.size) array[index++] else throw NoSuchElementException(index.toString())
}

/** DelegatingMutableList's index into its delegate for reading (the list is read back to front). */
internal fun List<*>.forAccess(index: Int): Int =
    if (index in 0..lastIndex) lastIndex - index else throw IndexOutOfBoundsException("Element index $index must be in range [0..$lastIndex].")

/** DelegatingMutableList's index into its delegate for inserting. */
internal fun List<*>.forInsert(index: Int): Int =
    if (index in 0..size) size - index else throw IndexOutOfBoundsException("Position index $index must be in range [0..$size].")

/** Unsigned comparison and text of a Long (UnsignedLong). */
internal object UnsignedMath {
    // compareUnsigned treats the sign bit as the highest value bit, so -1 sorts above
    // Long.MAX_VALUE.
    fun compare(a: Long, b: Long): Int = java.lang.Long.compareUnsigned(a, b)
    // For example, -1 prints as 18446744073709551615, the largest unsigned 64-bit value.
    fun toString(v: Long): String = java.lang.Long.toUnsignedString(v)
}
