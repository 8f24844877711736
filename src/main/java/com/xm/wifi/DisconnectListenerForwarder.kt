/*
 * Relays disconnect success and DisconnectionErrorCode errors, unchanged, to the wrapped non-null
 * WifiConnectListener.
 */
package com.xm.wifi

import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode
import unnamed.WifiConnectListener

class DisconnectListenerForwarder(val listener: WifiConnectListener) : WifiConnectListener {
    override fun success() {
        listener.success()
    }

    override fun onError(errorCode: DisconnectionErrorCode) {
        listener.onError(errorCode)
    }
}
