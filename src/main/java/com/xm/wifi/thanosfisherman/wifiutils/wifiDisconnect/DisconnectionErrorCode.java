/*
 * Has a single value, so a failed disconnect carries no finer reason.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

/** Why WifiConnectManager could not leave the current network. */
public enum DisconnectionErrorCode {
    COULD_NOT_DISCONNECT
}
