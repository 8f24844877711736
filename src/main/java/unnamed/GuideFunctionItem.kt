package unnamed

import android.text.SpannableStringBuilder
import com.xm.wifi.toolmodel.type.FunctionGuideItemType
import com.xm.wifi.toolmodel.type.ItemState

/** One row of the new-user function guide: the fix it offers, its texts and whether it is still pending. */
class GuideFunctionItem(
    val type: FunctionGuideItemType,
    var title: SpannableStringBuilder,
    var description: String,
    var actionText: String,
    var state: ItemState
)
