/*
 * Helpers that accept null: show sets VISIBLE, hide sets GONE so the view takes no layout space,
 * and onClick sets a click listener; a null view is skipped.
 */
package unnamed

import android.view.View

/** Show/hide and click helpers for views. */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun onClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }
}

/**
 * Extension forms of the helpers for Kotlin callers.
 */
fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
