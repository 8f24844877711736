/*
 * Yields the BooleanArray's elements in order through nextBoolean; index counts elements already
 * returned.
 */
package unnamed

class BooleanArrayIterator(
    val array: BooleanArray
) : BooleanArrayList() {

    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextBoolean(): Boolean {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so index stays at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

}
