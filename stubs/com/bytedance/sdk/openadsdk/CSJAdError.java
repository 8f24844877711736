/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
