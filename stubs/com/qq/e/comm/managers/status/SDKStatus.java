/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * This always returns 1, whereas the SDK reports the version of the plugin it has loaded.
     */
    public static int getPluginVersion() {
        return 1;
    }
}
