package unnamed

import android.app.Dialog

/** The loading dialog shown while a login request runs; dismiss() closes it when one is showing. */
object LoadingDialog {
    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
