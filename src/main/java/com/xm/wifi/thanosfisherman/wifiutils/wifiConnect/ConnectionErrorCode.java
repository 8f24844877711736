package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** Why a connection attempt of WifiConnectManager failed. */
public enum ConnectionErrorCode {
    /** The network could not be added or enabled, or the disconnect before it failed. */
    COULD_NOT_CONNECT,
    /** The device had not joined the network when the attempt's timeout ran out. */
    TIMEOUT_OCCURRED
}
