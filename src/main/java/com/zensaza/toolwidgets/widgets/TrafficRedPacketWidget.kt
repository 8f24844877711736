/*
 * On each update, builds a fresh RemoteViews for every widget id: the traffic red-packet layout,
 * whose root view fires a PendingIntent from ShortcutLauncher carrying a ShortcutParcel of type
 * WIDGET_TRAFFIC_RED_PACKET.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

import unnamed.ShortcutLauncher
import unnamed.StringDecoder

/** The traffic red-packet widget: a tile whose click opens the app through [ShortcutLauncher]. */
class TrafficRedPacketWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // Null ids or a null manager make the update do nothing; the views are rebuilt per id
        // rather than shared.
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(appWidgetId, buildRemoteViews(context))
        }
    }

    fun buildRemoteViews(context: Context) = RemoteViews(context.packageName, R.layout.layout_widget_traffic_red_packet).apply {
        val parcel = ShortcutParcel(ShortcutType.WIDGET_TRAFFIC_RED_PACKET, StringDecoder.decode(""), StringDecoder.decode(""), "")
        // A tap anywhere on the root view fires the intent; every instance behaves the same,
        // whatever its id.
        setOnClickPendingIntent(R.id.root, ShortcutLauncher.createPendingIntent(context, parcel))
    }
}
