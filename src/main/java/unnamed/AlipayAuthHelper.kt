/*
 * Runs an Alipay authorization flow. It first checks whether any installed app can handle a
 * particular intent, then requests auth info from a server and hands the reply to
 * AuthResponseCallback. That callback runs the AuthTask created here and, on success, calls login
 * with the resulting auth code, so the final result reaches the caller through
 * PayResponseCallback.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

object AlipayAuthHelper {

    @JvmField
    val TAG: String = StringDecoder.decode("")

    fun authenticate(orderInfo: String, callback: (CallbackResult) -> Unit) {
        // When no app is found, the caller gets code -1 after a toast, and no network request is
        // made.
        if (!isAlipayInstalled(Utils.getApp())) {
            ToastUtils.showShort(StringDecoder.decode(""))
            callback(CallbackResult(-1, StringDecoder.decode("")))
            return
        }
        // The AuthTask is bound to the current top activity and passed along so the response
        // callback can start authorization later.
        val authTask = AuthTask(ActivityUtils.getTopActivity())
        val url = ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode(""))
        RequestManager.request(url)
            .execute(AuthResponseCallback(callback, authTask))
    }

    fun isAlipayInstalled(context: Context): Boolean {
        // resolveActivity returns null when nothing installed handles this action and URI pair,
        // which is how the check decides.
        val scheme = Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")))
        return scheme.resolveActivity(context.packageManager) != null
    }

    fun login(orderNo: String, callback: (CallbackResult) -> Unit) {
        // The given value is sent as a request parameter and also echoed in PayResponseCallback's
        // messages.
        val url = ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode(""))
        RequestManager.request(url)
            .addParam(StringDecoder.decode(""), orderNo)
            .execute(PayResponseCallback(callback, orderNo))
    }
}
