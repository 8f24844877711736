/*
 * Adapts a nullable JSON result into a Boolean callback: a null object is reported as false and
 * passed on as false, otherwise one boolean field is read, stored with ReportClient.setFlag,
 * reported, and passed to callbackHandler.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import unnamed.ReportClient
import unnamed.StringDecoder

/**
 * JSONObject 回调：读取布尔字段并上报，再透传给 callbackHandler；为空时按 false 处理。
 */
class CallIntentCallback(
    private val callbackHandler: (Boolean) -> Unit
) : (JSONObject?) -> Unit {

    override fun invoke(json: JSONObject?) {
        if (json == null){
            ReportClient.sendRequest(false, StringDecoder.decode(""))
            callbackHandler(false)
            return
        }
        val enabled: Boolean = json.getBooleanValue(StringDecoder.decode(""))
        ReportClient.setFlag(enabled)
        ReportClient.sendRequest(enabled, StringDecoder.decode(""))

        callbackHandler(enabled)
    }
}
