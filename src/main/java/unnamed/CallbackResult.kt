package unnamed

/** The result handed to a login or auth callback: a code (0 for success) and its message. */
data class CallbackResult(val code: Int, val msg: String)
