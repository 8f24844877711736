/*
 * Privacy dialog built on the shared privacy_dialog binding and tinted with
 * privacy_mailiangbeijing; all behaviour comes from AbstractPrivacyDialog.
 */
package com.privacy.toolprivacydialog.style

import com.privacy.toolprivacydialog.R
import com.privacy.toolprivacydialog.base.AbstractPrivacyDialog
import com.privacy.toolprivacydialog.databinding.PrivacyDialogBinding

class MailiangbeijingPrivacyDialog : AbstractPrivacyDialog<PrivacyDialogBinding>(PrivacyDialogBinding::inflate, R.color.privacy_mailiangbeijing)
