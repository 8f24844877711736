/*
 * Builds a fresh alert on every show call, so nothing is kept between calls; dismissing it with
 * the back key runs neither callback, since only the button listeners call them.
 */
package com.cyridor.yun.standard

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.calvevan.major.R

/** Explains a denied permission and offers the way to grant it: [show]'s ok runs the offer, cancel closes. */
class PermissionTipDialog(private val activity: Activity) {

    fun show(title: String, message: String, onOk: Runnable, onCancel: Runnable) {
        // Nothing is shown for a finishing activity, and then neither callback runs.
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.link_open) { _, _ -> onOk.run() }
            .setNegativeButton(R.string.link_cancel) { _, _ -> onCancel.run() }
            .show()
    }
}
