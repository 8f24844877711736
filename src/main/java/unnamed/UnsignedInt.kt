package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.WasExperimental

/**
 * Represents a 32-bit unsigned integer.
 *
 * This value is represented by an [Int] under the hood.
 */
@SinceKotlin("1.5")
@JvmInline
@WasExperimental(ExperimentalUnsignedTypes::class)
value class UnsignedInt @PublishedApi internal constructor(@PublishedApi internal val data: Int) : Comparable<UnsignedInt> {
    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    @Suppress("OVERRIDE_BY_INLINE")
    override inline operator fun compareTo(other: UnsignedInt): Int = UnsignedMath.uintCompare(data, other.data)

    companion object

    /**
     * Returns the decimal string representation of this unsigned integer value.
     */
    override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()
}
