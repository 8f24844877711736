/*
 * The title and subtitle take spannable text so that parts of them can be styled; the button and
 * tip take plain strings. The ad call needs the hosting activity and the ad id.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder

/** A tool screen's result page: its texts and the feed ad under them. */
interface FinishDialog {
    fun setBtnText(str: String)

    fun setFinishTip(str: String)

    fun setFinishTitle(str: SpannableStringBuilder)

    fun setFinishSubTitle(str: SpannableStringBuilder)

    fun loadAndShowFinishFlowAd(at: Activity, adId: String)
}
