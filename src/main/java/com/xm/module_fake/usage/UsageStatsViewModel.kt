/*
 * Looks up an app's display label through the package manager of the context passed in, not
 * through the application the view model holds.
 */
package com.xm.module_fake.usage

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** App usage figures: the names of the apps they are about. */
class UsageStatsViewModel(application: Application) : AndroidViewModel(application) {

    /** The app's label, empty when the package is not installed. */
    fun getAppName(context: Context, packageName: String): String {
        val pm = context.packageManager
        // Any other exception in the lookup also gives the empty default.
        return runCatching { pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString() }.getOrDefault("")
    }
}
