/*
 * Turns the outcome of a disconnect step, as its DisconnectionErrorCode error type shows, into a
 * connect attempt. On success it builds a WifiConnectManager request from wifiConfig with its
 * timeout and starts it. On failure it reports a connect error instead. When a connect starts, its
 * result reaches callback through ConnectCallbackAdapter.
 */
package com.xm.wifi

import com.calvevan.major.base.utils.CommonApp
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode
import unnamed.WifiConfig
import unnamed.WifiConnectCallback
import unnamed.WifiConnectListener
import unnamed.WifiConnectManager

class WiFiManagementConnectListener(
    val wifiConfig: WifiConfig,
    val callback: WifiConnectCallback
) : WifiConnectListener {
    override fun success() {
        // A non-null bssid selects connectWithBssid; a null one falls back to connectWithoutBssid
        // with only ssid and password.
        if (wifiConfig.bssid != null) {
            WifiConnectManager.create(CommonApp.getInstance().context)
                .connectWithBssid(
                    wifiConfig.ssid,
                    wifiConfig.bssid,
                    wifiConfig.password
                )
                .timeout(wifiConfig.timeOutMillis)
                .withCallback(ConnectCallbackAdapter(callback))
                .start()
        } else {
            WifiConnectManager.create(CommonApp.getInstance().context)
                .connectWithoutBssid(
                    wifiConfig.ssid,
                    wifiConfig.password
                )
                .timeout(wifiConfig.timeOutMillis)
                .withCallback(ConnectCallbackAdapter(callback))
                .start()
        }
    }

    /**
     * The specific disconnect code is discarded, so callback always sees COULD_NOT_CONNECT.
     */
    override fun onError(errorCode: DisconnectionErrorCode) {
        callback.onError(ConnectionErrorCode.COULD_NOT_CONNECT)
    }
}
