/*
 * Each unit is 1024 times the last, and Locale.US keeps a dot as the decimal mark.
 */
package unnamed

import java.util.Locale

/** A rate in bytes per second as text: B/s, KB/s or MB/s. */
object ByteRateFormatter {

    @JvmStatic
    fun format(bytesPerSecond: Long): String = when {
        bytesPerSecond < 1024 -> "$bytesPerSecond B/s"
        // 1536 gives 1.5 KB/s, while 1023 stays 1023 B/s.
        bytesPerSecond < 1024 * 1024 -> String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0)
        else -> String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0))
    }
}
