package com.calvevan.major.business.flow.style

import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import kotlin.random.Random
import unnamed.Action
import unnamed.CallFlowWindow
import unnamed.IntRange
import unnamed.RandomUtils
import unnamed.ViewUtils

/**
 * 号码视图可见时先隐藏，5分钟后重新显示并设置一个随机数字
 */
class CallFlowWindowShow1(private val window: CallFlowWindow) : Action<Unit> {
    override fun invoke() {
        val numberView = window.numberView ?: return
        if (numberView.visibility != View.VISIBLE) {
            return
        }

        ViewUtils.hide(numberView)
        ThreadUtils.runOnUiThreadDelayed({
            window.numberView?.let {
                ViewUtils.show(it)
                it.text = "${RandomUtils.nextRandom(IntRange(5, 20), Random.Default)}"
            }
        }, 5 * 60 * 1000L)
    }
}
