/*
 * Rejects an end index above a size; toIndex equal to size, e.g. 5 of 5, passes.
 */
package unnamed

object RangeUtils {
    @SinceKotlin("1.3")
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }
}
