package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * The class with helper functions for converting [Duration] values.
 */
internal object DurationConverter {

    @SinceKotlin("1.5")
    @JvmStatic
    fun convert2(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
    }

}
