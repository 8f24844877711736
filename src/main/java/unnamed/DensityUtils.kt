/*
 * Every overload ends in SizeUtils.dp2px on a float, so dp(2), dp(2f), dp2px(2f) and dpToPx(2f)
 * all give the same pixel count.
 */
package unnamed

import com.blankj.utilcode.util.SizeUtils

/** dp to pixel conversion. */
object DensityUtils {

    @JvmStatic
    fun dp(value: Float): Int = SizeUtils.dp2px(value)

    @JvmStatic
    fun dp(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dp2px(value: Float): Int = dp(value)

    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value)
}
