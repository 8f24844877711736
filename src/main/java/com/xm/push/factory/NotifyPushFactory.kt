/*
 * Ensures the push channel exists, then hands the stored config and its id to ImageNotifyPush.
 * With no stored config, no channel is created and nothing is shown.
 */
package com.xm.push.factory

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.xm.push.model.LocalPushModel
import unnamed.ImageNotifyPush

/**
 * Posts the local push: the stored push config as an image notification, on the push channel.
 */
object NotifyPushFactory {

    private const val CHANNEL_ID = "local_push"

    @JvmStatic
    fun getChannelId(): String = CHANNEL_ID

    @JvmStatic
    fun createChannel(context: Context) {
        // Channels exist only from Android O; below it, no channel is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            // The channel is created once, named after the app's label; later calls leave an
            // existing channel, and the user's changes to it, untouched.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager),
                        NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
    }

    /** Posts the stored push, if there is one. Call on the main thread (the image loads from there). */
    @JvmStatic
    fun pushNotification(context: Context) {
        val config = LocalPushModel.getPushConfig() ?: return
        // This runs on every push, so the channel exists even if createChannel was never called at
        // startup.
        createChannel(context)
        ImageNotifyPush(config).show(context, config.id)
    }
}
