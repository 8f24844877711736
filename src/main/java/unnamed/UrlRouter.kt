/*
 * Routes a scheme string to a handler. Only a scheme equal to the compared constant starts Alipay
 * authentication, and any other scheme leaves the callback uncalled.
 */
package unnamed

object UrlRouter {
    fun route(scheme: String, callback: ParamInvoker<in CallbackResult, UnitValue>) {
        routeTo(scheme, StringDecoder.decode(""), callback)
    }

    fun routeTo(scheme: String, target: String, callback: ParamInvoker<in CallbackResult, UnitValue>) {
        if (scheme == StringDecoder.decode("")) {
            AlipayAuthHelper.authenticate(target) { callback(it) }
        }
    }
}
