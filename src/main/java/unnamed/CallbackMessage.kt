package unnamed

/** A web page's fetch result, posted on the EventBus by [WebViewHelper2.dispatchCallback]. */
class CallbackMessage(val fetch: Int, val response: String)
