package unnamed

import kotlin.random.Random

/** Random numbers and ranges. */
object RandomUtils {

    /** A random number within [range]. */
    @JvmStatic
    fun nextRandom(range: IntRange, random: Random): Int = range.random(random)

    /** The numbers from [from] to [to], both included. */
    @JvmStatic
    fun range(from: Int, to: Int): IntRange = from..to
}
