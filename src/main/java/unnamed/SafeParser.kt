/*
 * Lenient parsing helpers: null, empty or unparsable text yields zero instead of throwing, and
 * parseDpToPx converts the parsed dp value to pixels.
 */
package unnamed

import com.blankj.utilcode.util.SizeUtils

fun String?.parseFloatOrZero(): Float {
    return try {
        if (this.isNullOrEmpty()) 0f else this.toFloat()
    } catch (e: Exception) {
        0f
    }
}

fun String?.parseIntOrZero(): Int {
    return try {
        if (this.isNullOrEmpty()) 0 else this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun String.parseDpToPx(): Int = SizeUtils.dp2px(this.parseFloatOrZero())
