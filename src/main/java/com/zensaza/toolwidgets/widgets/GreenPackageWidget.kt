/*
 * Provides a home-screen widget whose only behaviour is a click action that launches a shortcut
 * built from a ShortcutParcel of type WIDGET_RISK. Both onUpdate and updateWidget get their views
 * from buildRemoteViews, so every refresh rebuilds the layout and its PendingIntent. onEnabled
 * writes a boolean flag to PrefsStore before sending a notification, while onDisabled only sends
 * one. onReceive lets the base class dispatch first, then refreshes all instances when the intent
 * action matches a decoded value.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

import unnamed.NotificationSender
import unnamed.PrefsStore
import unnamed.ShortcutLauncher
import unnamed.StringDecoder

class GreenPackageWidget : AppWidgetProvider() {

    /**
     * The platform calls this when the last instance of this widget is removed.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        NotificationSender.send(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The flag is stored before the notification is sent.
        PrefsStore.putBoolean(StringDecoder.decode(""), true)
        NotificationSender.send(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }

    /**
     * If either the manager or the id array is null, nothing is updated; otherwise each id gets
     * its own freshly built RemoteViews.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(
                appWidgetId,
                buildRemoteViews(context)
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class dispatches to the on* callbacks, and a NullPointerException raised there
        // is printed and swallowed so the action check below still runs.
        try {
            super.onReceive(context, intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (StringDecoder.decode("") == intent?.action) {
            StringDecoder.decode("")
            if (context != null) {
                updateWidget(context)
            }
        }
    }

    /**
     * Unlike onUpdate, which targets given ids, this pushes one view set to every instance of this
     * provider through its ComponentName.
     */
    fun updateWidget(context: Context) {
        buildRemoteViews(context).apply {
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, GreenPackageWidget::class.java),
                this
            )
        }
    }

    fun buildRemoteViews(context: Context) = RemoteViews(
        context.packageName,
        R.layout.layout_widget_green_package
    ).apply {
        val pendingIntent = ShortcutLauncher.createPendingIntent(
            context,
            ShortcutParcel(
                ShortcutType.WIDGET_RISK,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        )

        // The click handler sits on the root view, so a tap anywhere on the widget fires the
        // intent.
        setOnClickPendingIntent(R.id.root, pendingIntent)
    }
}
