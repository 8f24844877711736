/*
 * Shows an image push as an ongoing notification with a custom layout chosen by style. A tap opens
 * a shortcut PendingIntent. The notification is posted under a fixed id before the image arrives.
 * The RemoteViews, a freshly built notification and that id then go to ImageNotifyTarget, which
 * receives the asynchronously loaded bitmap.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig

/**
 * 推送图片
 */
class ImageNotifyPush(config: PushConfig) : PushNotificationBase(config) {

    override fun show(context: Context, id: String) {
        val builder = buildNotification(context, id)
        // Null jump config or tab become empty strings, so ShortcutParcel gets non-null values.
        val jump = pushConfig.jumpConfig ?: ""
        val tab   = pushConfig.tab ?: ""

        // 使用 ShortcutParcel 构造 PendingIntent
        val parcel = ShortcutParcel(
            shortcutType,
            title,
            jump,
            tab,
            pushConfig.id
        )
        val contentIntent = ShortcutLauncher.createPendingIntent(context, parcel)
        builder.setContentIntent(contentIntent)
        val remoteViews = createRemoteViews(context)
        // O and later use setCustomContentView. Older versions use setContent with the same
        // RemoteViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(remoteViews)
        } else {
            builder.setContent(remoteViews)
        }
        // Group summary is set on every ROM except those RomUtils detects as Xiaomi.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        // Posted before the bitmap loads. The user first sees the layout without the image, and
        // build() runs again below for the target.
        NotificationManagerCompat.from(context).notify(baseId, builder.build())
        val notifyTarget = ImageNotifyTarget(
            context,
            R.id.iv_img,
            remoteViews,
            builder.build(),
            baseId
        )

        ImageLoader.with(context)
            .asBitmap()
            .load(pushConfig.imageUrl)
            .into(notifyTarget)
    }

    fun createRemoteViews(context: Context): RemoteViews {
        // Matching is by substring, in this order. A style like "1088" contains "88" but not
        // "104", so it gets the 88 layout. A style containing both numbers gets the 104 layout. A
        // null or unmatched style falls to the 96 layout.
        val remoteViews = when {
            (pushConfig.style?.contains("104") == true) -> RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height104
            )

            (pushConfig.style?.contains("88") == true) -> RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height88
            )

            else -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height96)
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createClosePendingIntent(context))
        return remoteViews
    }

    override val title: String
        get() = "图片"

    override val shortcutType: ShortcutType
        get() = ShortcutType.NOTIFY_IMAGE

    /**
     * With a fixed id, each new image push replaces the previous one instead of stacking.
     */
    override val baseId: Int
        get() = 6666

    override val isOngoing: Boolean
        get() = true

}
