/*
 * Wraps a non-null WifiConnectCallback and passes each success and connection error to it
 * unchanged.
 */
package com.xm.wifi

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import unnamed.WifiConnectCallback

class ConnectCallbackAdapter(val callback: WifiConnectCallback) : WifiConnectCallback {
    override fun success() {
        callback.success()
    }

    override fun onError(errorCode: ConnectionErrorCode) {
        callback.onError(errorCode)
    }
}
