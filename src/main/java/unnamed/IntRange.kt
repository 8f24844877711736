package unnamed

/** The Kotlin integer range, under the name its callers import. */
typealias IntRange = kotlin.ranges.IntRange
