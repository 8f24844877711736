/*
 * A dialog fragment that builds its content from a view binding the subclass supplies and tints it
 * with one colour. onCreateView inflates the binding, resolves the colour once, and wires the
 * title, message, agree and refuse views found by id. Both buttons report to the stored callback
 * and then dismiss, which in turn reports onDismiss. The callback lives in a field, not in saved
 * state, so it must be set again if the fragment is recreated.
 */
package com.privacy.toolprivacydialog.base

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import com.privacy.toolprivacydialog.R

import unnamed.PrivacyDialogHelper

/**
 * The consent dialog: a title, the policy text with its link, and refuse / agree buttons that report
 * to the [PrivacyDialogHelper.DialogCallback]. It can't be cancelled: the user has to choose.
 * A style gives the layout it inflates (its views carry the ids of privacy_dialog) and its accent colour.
 */
abstract class AbstractPrivacyDialog<T : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> T,
    @ColorRes private val accentColor: Int
) : DialogFragment() {

    private var callback: PrivacyDialogHelper.DialogCallback? = null

    fun setCallback(callback: PrivacyDialogHelper.DialogCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog exists, so the back key and outside taps cannot close it; within
        // this class only the two buttons dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated unattached because the fragment attaches the returned root itself; only the
        // root is kept, not the binding.
        val root = inflateBinding(inflater, container, false).root
        val accent = ContextCompat.getColor(root.context, accentColor)

        root.findViewById<TextView>(R.id.privacy_title).setTextColor(accent)
        root.findViewById<TextView>(R.id.privacy_message).apply {
            text = policyText(accent)
            // Without LinkMovementMethod the ClickableSpan in the policy text is drawn but does
            // not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        root.findViewById<View>(R.id.privacy_agree).apply {
            backgroundTintList = ColorStateList.valueOf(accent)
            setOnClickListener {
                callback?.onAgree()
                // This works even after the host's state is saved, and the dismissal then calls
                // onDismiss, so one click reports twice: once for the choice, once for the
                // dismissal.
                dismissAllowingStateLoss()
            }
        }
        root.findViewById<View>(R.id.privacy_refuse).setOnClickListener {
            callback?.onRefuse()
            dismissAllowingStateLoss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart because the window exists by then; the transparent background lets
            // the layout draw its own shape at full width.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    /** The message naming the app (passed by PrivacyDialogHelper) followed by the policy link. */
    private fun policyText(accent: Int): CharSequence {
        // A missing argument gives an empty app name instead of the text null.
        val appName = arguments?.getString(PrivacyDialogHelper.CONTEXT_ARG_KEY).orEmpty()
        val link = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback?.onPolicyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = accent
                ds.isUnderlineText = false
            }
        }
        // The span covers only the appended policy string, not the space before it.
        return SpannableStringBuilder(getString(R.string.privacy_dialog_message, appName))
            .append(' ')
            .append(getString(R.string.privacy_dialog_policy), link, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
