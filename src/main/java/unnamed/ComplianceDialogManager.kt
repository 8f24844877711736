/*
 * One instance, reached through getInstance, shows the dialog and answers whether consent was
 * given. Consent is stored in PreferenceStore as the version number passed to showDialog.
 * isAccepted is true for any stored value above zero, whatever that version was.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.calvevan.major.R
import com.zallatia.antago.databinding.LinkDialogPermisisonBinding

/**
 * The permission compliance dialog: says what the app's permissions are for; "open" records the user's
 * consent (the dialog's version), the close icon dismisses it.
 */
class ComplianceDialogManager private constructor() {

    /**
     * Reads the stored version with 0 as the default, so a version of zero or below never counts
     * as accepted.
     */
    fun isAccepted(context: Context?): Boolean = PreferenceStore.getInt(KEY_ACCEPTED_VERSION, 0) > 0

    fun showDialog(activity: Activity?, version: Int) {
        // A null or finishing activity gets no dialog, since its window may no longer take one.
        if (activity == null || activity.isFinishing) {
            return
        }
        val binding = LinkDialogPermisisonBinding.inflate(activity.layoutInflater)
        binding.tvTitle.setText(R.string.compliance_title)
        binding.tvTip.setText(R.string.compliance_tip)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        binding.tvOpen.setOnClickListener {
            // Stored before the dialog closes. The close icon stores nothing, so the dialog can be
            // shown again later.
            PreferenceStore.putInt(KEY_ACCEPTED_VERSION, version)
            dialog.dismiss()
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        private const val KEY_ACCEPTED_VERSION = "compliance_accepted_version"

        private val instance = ComplianceDialogManager()

        @JvmStatic
        fun getInstance(): ComplianceDialogManager = instance
    }
}
