/*
 * Answers a launch check through a callback. It queries a remote flag at most once per 15 seconds
 * and otherwise replays the stored pending flag. lastCallTime lives in the companion, so all
 * instances share the throttle, and it advances only on a successful query.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchService : ImageProvider {

    override fun checkLaunch(callback: ParamInvoker<in Boolean?, UnitValue?>) {
        val curTimestamp: Long = TimeUtils.getNowMills()
        val delta = curTimestamp - lastCallTime
        // With lastCallTime at 0, the first call queries; a call 10,000 ms after a success reads
        // PrefsStore instead.
        if (delta > 15 * 1000) {
            // diagnostic text, built but not output
            val message = StringDecoder.decode("") + lastCallTime + StringDecoder.decode("") + delta
            AdApiClient.getInstance().queryFlag(object : IResponse<Boolean?> {
                // A failure reports true and marks pending but leaves lastCallTime unchanged, so
                // the next call queries again.
                override fun onFailure(code: String, msg: String) {
                    callback.invoke(true)
                    PrefsStore.markPending(true)
                }

                override fun onSuccess(o: Boolean?) {
                    handleResult(o as Boolean)
                }

                fun handleResult(result: Boolean) {
                    lastCallTime = curTimestamp
                    PrefsStore.markPending(result)
                    callback.invoke(result)
                }
            })
        } else {
            // diagnostic text, built but not output
            val message = StringDecoder.decode("") + lastCallTime + StringDecoder.decode("") + delta
            // Within the window, the answer comes synchronously from the stored flag.
            callback.invoke(PrefsStore.isPending())
        }
    }

    override fun init(context: Context?) {}

    companion object{
        private var lastCallTime: Long = 0
    }


}
