/*
 * An ARouter IProvider contract; the answer comes back through the callback, not a return value.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Decides whether the tool launch goes on: answers the callback with the launch flag.
 */
interface ImageProvider : IProvider {
    fun checkLaunch(callback: ParamInvoker<in Boolean?, UnitValue?>)
}
