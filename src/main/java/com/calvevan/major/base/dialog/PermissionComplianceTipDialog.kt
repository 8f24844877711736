/*
 * Shows a message strip at the top of the screen. Factory.newDialog builds the fragment, stores
 * the message in its arguments and shows it at once. onCreateView reads the message back from
 * those arguments, and onStart reshapes the window. Because the text is kept in the arguments and
 * not in a field, it survives the FragmentManager re-creating the fragment.
 */
package com.calvevan.major.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calvevan.major.R

/**
 * 权限合规提示：系统权限弹窗出现时在页面顶部说明权限用途，结果返回后关闭
 */
class PermissionComplianceTipDialog : DialogFragment() {

    class Factory {
        /** 创建并展示提示 */
        fun newDialog(fm: FragmentManager, message: String): PermissionComplianceTipDialog {
            val dialog = PermissionComplianceTipDialog()
            dialog.arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            // Every dialog from this factory is shown under the same fixed tag. The caller gets
            // the instance back, and that is the handle it can dismiss.
            dialog.show(fm, TAG)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_permission_compliance_tip, container, false)
        // A missing arguments bundle or key gives null, which the TextView shows as empty text.
        view.findViewById<TextView>(R.id.tv_compliance_tip).text = arguments?.getString(KEY_MESSAGE)
        return view
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog has been created, so its window can be changed; when there is no
        // dialog, the null-safe chain skips the whole block.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Without the dim flag, whatever lies behind the strip stays at full brightness.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    companion object {
        private const val TAG = "PermissionComplianceTipDialog"
        private const val KEY_MESSAGE = "message"

        /**
         * Exposed to Java as a static field. Factory holds no state, so this one instance serves
         * every caller.
         */
        @JvmField
        val defaultCallback = Factory()
    }
}
