package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The floating message window: a tile with its badge number in the corner. */
class MsgFlowWindow(context: Context) : FrameLayout(context) {

    @JvmField
    var numberView: TextView? = TextView(context).also {
        it.setBackgroundColor(0xFFD32F2F.toInt())
        it.setTextColor(0xFFFFFFFF.toInt())
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }
}
