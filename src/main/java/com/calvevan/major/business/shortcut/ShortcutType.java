/*
 * Enum of launch origins. ShortcutParcel stores a constant by its name, so a parcel depends on the
 * names and not on their order.
 */
package com.calvevan.major.business.shortcut;

/**
 * Where a launch of the app came from: a notification, a pinned shortcut, a home-screen widget or a
 * wallpaper flow ball.
 */
public enum ShortcutType {
    NOTIFY_IMAGE,
    NOTIFY_FLOW,
    NOTIFY_NET_CASH,
    PIN_SHORT_WIFI,
    WIDGET_WAKE,
    WIDGET_SCANNER,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_GREEN_INFO,
    WIDGET_PACKET,
    WIDGET_RISK,
    WIDGET_WIFI_CONNECT,
    WIDGET_WIFI_LINK,
    FLOW_BALL,
    FLOW_BANNER
}
