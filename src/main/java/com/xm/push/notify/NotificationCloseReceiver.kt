/*
 * Cancels the notification named by the int extra notify_id, so the close action must put that id
 * on its intent.
 */
package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * The close button of a push: cancels the notification whose id the intent carries.
 */
class NotificationCloseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra("notify_id", -1)
        // -1 is the default when the extra is missing, so such an intent cancels nothing.
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}
