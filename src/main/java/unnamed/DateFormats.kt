/*
 * Holds two eight-entry pattern arrays, built once when the object is first used, and formats
 * dates with a pattern decoded on each call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date

object DateFormats {
    /**
     * The first entry is a literal; the other seven come from StringDecoder.decode during object
     * initialization.
     */
    val DATE_PATTERNS: Array<String?> = arrayOf<String?>(
        "",
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Same shape as DATE_PATTERNS: one literal entry followed by seven decoded ones.
     */
    val TIME_PATTERNS: Array<String?> = arrayOf<String?>(
        "",
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    fun formatDate(date: Date): String {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls or threads.
        val formatter = SimpleDateFormat(StringDecoder.decode(""))
        return formatter.format(date)
    }
}
