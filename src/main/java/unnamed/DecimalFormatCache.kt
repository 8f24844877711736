package unnamed

import java.text.DecimalFormat

val debug = false

// Four per-thread DecimalFormat slots
@JvmField
val formatters: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal<DecimalFormat>() }
