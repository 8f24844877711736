/*
 * Reports the login request's outcome, ignoring the response body. Each path dismisses the loading
 * dialog and invokes the callback once: 0 on success, -2 on failure. Both messages include
 * orderNo.
 */
package unnamed

import com.telravik.tool.network.response.IResponse

class PayResponseCallback(
    private val callback: (CallbackResult) -> Unit,
    private val orderNo: String
) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String) {
        LoadingDialog.dismiss()
        // decoded value is not used
        StringDecoder.decode("")
        // The failure text joins the server message with orderNo, but the error code is left out.
        callback(CallbackResult(-2, StringDecoder.decode("") + msg + StringDecoder.decode("") + orderNo + StringDecoder.decode("")))
    }

    override fun onSuccess(rsp: Any?) {
        LoadingDialog.dismiss()
        // decoded value is not used
        StringDecoder.decode("")
        callback(CallbackResult(0, StringDecoder.decode("") + orderNo + StringDecoder.decode("")))
    }
}
