/*
 * Lists the non-system apps other than this one that were first installed within the last given
 * number of days. Each entry carries its label and the whole days since install, and the list runs
 * latest first.
 */
package com.xm.module_fake.appdelay

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel

/** The user's apps installed in the last days, latest first. */
class AppDelayViewModel(application: Application) : AndroidViewModel(application) {

    fun queryDelay(days: Int): List<AppDelayInfo> {
        val app = getApplication<Application>()
        val pm = app.packageManager
        val now = System.currentTimeMillis()
        val dayMillis = 24L * 60 * 60 * 1000
        @Suppress("DEPRECATION")
        return pm.getInstalledPackages(0)
            .filter { it.applicationInfo != null && it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .filter { it.packageName != app.packageName && now - it.firstInstallTime <= days * dayMillis }
            .map {
                AppDelayInfo(it.packageName, pm.getApplicationLabel(it.applicationInfo!!).toString(),
                    it.firstInstallTime, ((now - it.firstInstallTime) / dayMillis).toInt())
            }
            .sortedByDescending { it.installTime }
    }
}
