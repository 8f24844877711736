/*
 * Callback that reports a Wi-Fi connection attempt's success or its error code.
 */
package unnamed;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

/** Outcome of a connection attempt of WifiConnectManager. */
public interface WifiConnectCallback {
    void success();

    void onError(ConnectionErrorCode errorCode);
}
