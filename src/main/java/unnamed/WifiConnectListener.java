/*
 * Callback that reports a Wi-Fi disconnect's success or its error code.
 */
package unnamed;

import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;

/** Outcome of WifiConnectManager's disconnect. */
public interface WifiConnectListener {
    void success();

    void onError(DisconnectionErrorCode errorCode);
}
