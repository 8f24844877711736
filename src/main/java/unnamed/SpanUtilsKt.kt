/*
 * Kotlin extensions that build a SpannableStringBuilder from text and style the first occurrence
 * of a substring with a color or an absolute size.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun SpannableStringBuilder.setForegroundColor(
    targer: String,
    color: String
): SpannableStringBuilder = apply {
    // Only the first match is styled: in "abab" with target "ab", the span covers 0 to 2.
    if (contains(targer) && color.isNotEmpty() && targer.isNotEmpty()) {
        setSpan(
            ForegroundColorSpan(parseColorSafe(color)),
            indexOf(targer),
            indexOf(targer) + targer.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

@Throws(Exception::class)
fun SpannableStringBuilder.setAbsoluteSize(
    targer: String,
    @ColorInt color: Int
): SpannableStringBuilder = apply {
    // The value named color is used as the size, in dip units because the flag is true.
    if (contains(targer) && targer.isNotEmpty()) {
        setSpan(
            AbsoluteSizeSpan(color, true),
            indexOf(targer),
            indexOf(targer) + targer.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun parseColorSafe(color: String): Int {
    return try {
        Color.parseColor(color)
    } catch (ex: Exception) {
        // Falls back to the color from StringDecoder; an exception from this call is not caught.
        Color.parseColor(StringDecoder.decode(""))
    }
}


fun CharSequence.createBuilder(): SpannableStringBuilder {
    // Copies the text, then clears any spans carried over from the source.
    return SpannableStringBuilder(this).apply {
        clearSpans()
    }
}
