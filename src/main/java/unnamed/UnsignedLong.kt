package unnamed

import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.jvm.JvmInline

/**
 * An unsigned 64-bit long value.
 *
 * @property data The underlying signed [Long] value used to store the unsigned bits.
 */
@JvmInline
@SinceKotlin("1.5")
public value class UnsignedLong @PublishedApi internal constructor(@PublishedApi internal val data: Long) : Comparable<UnsignedLong> {
    companion object {}

    override fun compareTo(other: UnsignedLong): Int = UnsignedMath.compare(data, other.data)

    override fun toString(): String = UnsignedMath.toString(data)
}
