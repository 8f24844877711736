/*
 * Hides all three startup views of the launch binding when the user is not left-handed and the
 * table switch is on; otherwise it leaves the binding alone.
 */
package com.calvevan.major.module.lauch

import androidx.lifecycle.ViewModel
import com.calvevan.major.databinding.ActivityLaunchBinding
import unnamed.HandednessConfig
import unnamed.PlaqueSwitches

class LaunchViewModel : ViewModel() {
    fun setupBinding(binding: ActivityLaunchBinding) {
        if (!HandednessConfig.isLeftHanded() && PlaqueSwitches.isTableEnabled()) {
            binding.startupView.hide()
            binding.startupView2.hide()
            binding.startupView3.hide()
        }
    }
}
