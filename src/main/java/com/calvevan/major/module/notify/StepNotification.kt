/*
 * Posts a single notification whose tap opens the app through ShortcutLauncher with a NOTIFY_FLOW
 * parcel. The channel is created first, then the notification is built on that channel and posted
 * under a fixed id.
 */
package com.calvevan.major.module.notify

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.factory.NotifyPushFactory
import unnamed.ShortcutLauncher
import unnamed.StringDecoder

/**
 * The timed flow notification: its click opens the app with a [ShortcutType.NOTIFY_FLOW] parcel.
 */
object StepNotification {

    /**
     * The id is fixed, so each post replaces the notification already shown instead of adding
     * another.
     */
    const val NOTIFY_ID = 6667

    @JvmStatic
    fun showNotification(context: Context) {
        // On Android 8 and later, a notification on a channel that does not exist is not shown, so
        // the channel must exist before notify.
        NotifyPushFactory.createChannel(context)
        val parcel = ShortcutParcel(ShortcutType.NOTIFY_FLOW, StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""))
        val notification = NotificationCompat.Builder(context, NotifyPushFactory.getChannelId())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(StringDecoder.decode(""))
            .setContentText(StringDecoder.decode(""))
            .setContentIntent(ShortcutLauncher.createPendingIntent(context, parcel))
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, notification)
    }
}
