/*
 * Inflates the launch layout, passes the binding to LaunchViewModel, and then either shows the
 * privacy dialog or starts the splash at once. The dialog appears only when
 * PrefsStore.readPrefKeyFlag() is false and PrivacyDialogHelper reports that it is needed.
 * Agreeing stores the notify flag and starts the splash, and refusing finishes the activity.
 */
package com.calvevan.major.module.lauch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.calvevan.major.databinding.ActivityLaunchBinding
import unnamed.PolicyOpener
import unnamed.PrefsStore
import unnamed.PrivacyDialogHelper

/**
 * The launcher: shows the launch screen, asks for the privacy consent on the first run when the
 * brand needs its dialog (its policy link opens the privacy policy), then runs the splash flow, which goes on to the main screen.
 */
class LaunchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaunchBinding
    private val viewModel: LaunchViewModel by viewModels()
    /**
     * One LaunchSplash per activity instance; it receives this activity through init.
     */
    private val splash = LaunchSplash()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.setupBinding(binding)

        // Every path ends in startSplash except refusal, which finishes without it. A dismiss on
        // its own starts nothing.
        if (!PrefsStore.readPrefKeyFlag() && PrivacyDialogHelper.isPrivacyDialogNeeded(this)) {
            PrivacyDialogHelper.showPrivacyDialog(this, supportFragmentManager,
                object : PrivacyDialogHelper.DialogCallback {
                    override fun onAgree() {
                        PrefsStore.saveNotifyEnabled(true)
                        startSplash()
                    }

                    override fun onRefuse() {
                        finish()
                    }

                    override fun onPolicyClick() {
                        PolicyOpener.openPrivacyPolicy(this@LaunchActivity)
                    }

                    override fun onDismiss() {
                    }
                })
        } else {
            startSplash()
        }
    }

    private fun startSplash() {
        // Each onCreate, including one after the activity is re-created, reaches this point again.
        splash.init(this)
    }
}
