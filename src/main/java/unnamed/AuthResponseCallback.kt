/*
 * Turns the server's auth info reply into an Alipay authorization. A null body ends silently, and
 * a missing or empty auth info string reports -2. Otherwise authV2 runs through TaskScheduler. A
 * matching status and code lead to AlipayAuthHelper.login, and any other outcome goes straight to
 * the caller's callback.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.telravik.tool.auth.bean.AuthResult
import com.telravik.tool.network.response.IResponse

class AuthResponseCallback(
    private val callback: (CallbackResult) -> Unit,
    private val authTask: AuthTask
) : IResponse<JSONObject> {

    override fun onFailure(code: String?, msg: String) {
        // Request failures report -2 with the server message and code joined into the text.
        callback(CallbackResult(-2, StringDecoder.decode("") + msg + StringDecoder.decode("") + code + StringDecoder.decode("")))
    }

    override fun onSuccess(info: JSONObject?) {
        info ?: return
        val authInfo = info.getString(StringDecoder.decode(""))
        // The loading dialog is dismissed whenever a non-null body arrives, before auth info is
        // validated.
        LoadingDialog.dismiss()
        // concatenated value is not used
        StringDecoder.decode("") + authInfo
        if (authInfo.isNullOrEmpty()) {
            callback(CallbackResult(-2, StringDecoder.decode("")))
            return
        }
        // authV2 blocks while the Alipay flow runs, so it is handed to TaskScheduler rather than
        // run inline.
        TaskScheduler.execute {
            processAuthResult(authTask, authInfo, callback)
        }
    }

    companion object {
        private fun processAuthResult(authTask: AuthTask, authInfo: String, callback: (CallbackResult) -> Unit) {
            val authResultMap = authTask.authV2(authInfo, true)
            val authResult = AuthResult(authResultMap, true)

            // Both status and code must match for success. In that case this callback is not
            // invoked here, and login's response supplies the result.
            if (TextUtils.equals(authResult.resultStatus, StringDecoder.decode(""))
                && TextUtils.equals(authResult.resultCode, StringDecoder.decode(""))) {
                val authCode: String = authResult.authCode
                AlipayAuthHelper.login(authCode, callback)
                return
            }
            val resultStatus = authResult.resultStatus.toInt()
            // Any other outcome uses the numeric status as the code and the whole AuthResult text
            // as the message.
            callback(CallbackResult(resultStatus, authResult.toString()))
        }
    }
}
