/*
 * Requests a switch from the server and hands the result to the callback through a
 * CallIntentCallback wrapper: the response JSON on success, or null on failure.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.rn.io.utils.CallIntentCallback
import com.telravik.tool.network.response.IResponse

/**
 * 展示插屏前向服务端要这次的开关：返回里的布尔字段交给回调（经 CallIntentCallback 上报），
 * 请求失败按 false。
 */
object Tasks {

    @JvmStatic
    fun onResult(callback: (Boolean) -> Unit) {
        // Wrapping the callback once means both response paths report through the same handle.
        val handle = CallIntentCallback(callback)
        // The URL is a decoded path with the switched-URL prefix added by ReportParamsBuilder.
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
            .execute(object : IResponse<JSONObject> {
                override fun onSuccess(data: JSONObject?) {
                    handle(data)
                }

                override fun onFailure(code: String?, msg: String?) {
                    handle(null)
                }
            })
    }
}
