/*
 * Listed strongest first, so ordinals run from 0 for STRONG to 3 for WEAK.
 */
package com.xm.wifi;

/** Signal band of a scanned network, from its level in dBm (WifiNetwork.updateLevel). */
public enum SignalStrength {
    STRONG, STRONGER, WEAKER, WEAK
}
