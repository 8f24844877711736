/*
 * Base for push notifications built from a PushConfig: subclasses supply an id, an ongoing flag, a
 * title and a shortcut type, and implement show. buildNotification gives them a silent,
 * high-priority builder, and createClosePendingIntent gives them a broadcast that closes the
 * notification.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.calvevan.major.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.factory.NotifyPushFactory
import com.xm.push.notify.NotificationCloseReceiver

abstract class PushNotificationBase(val pushConfig: PushConfig) {

    abstract val baseId: Int
    abstract val isOngoing: Boolean
    abstract val title: String
    abstract val shortcutType: ShortcutType

    abstract fun show(context: Context, id: String)

    /**
     * Ongoing notifications are not auto-cancelled, so tapping leaves them shown. The given id
     * travels in the extras under notification_id.
     */
    fun buildNotification(context: Context, id: String): NotificationCompat.Builder {
        // The later empty vibration pattern replaces the earlier null setting, because the last
        // setVibrate call wins.
        return NotificationCompat.Builder(context, NotifyPushFactory.getChannelId())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setContentText("")
            .setOngoing(isOngoing)
            .setVibrate(null)
            .setGroup("静默通知")  //设置分组
            .setAutoCancel(isOngoing.not())
            .setShowWhen(false) // 不显示时间
            .setSound(null)// 禁用声音
            .setVibrate(longArrayOf())// 无振动
            .setExtras(
                Bundle().apply {
                    this.putString("notification_id", id)
                })
    }

    // 创建取消自己的pendingIntent
    fun createClosePendingIntent(context: Context): PendingIntent? {
        val closeIntent = Intent(context, NotificationCloseReceiver::class.java).apply {
            action = "com.xm.notify.CLOSE_NOTIFY"
            this.putExtras("notify_id" to baseId, "from" to pushConfig.id)
        }
        // The request code is baseId + 1234, so baseId 5 gives 1239. FLAG_CANCEL_CURRENT replaces
        // any earlier pending intent with the same code, and Android 12+ requires an explicit
        // mutability flag.
        return PendingIntent.getBroadcast(
            context, baseId + 1234,
            closeIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
