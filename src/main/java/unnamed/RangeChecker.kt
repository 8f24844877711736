/*
 * Checks a value against a range that RandomUtils builds anew on each call.
 */
package unnamed

internal object RangeChecker {
    fun isInSample(value:Int) : Boolean{
        val random = RandomUtils.range(1,200)
        return random.contains(value)
    }
}
