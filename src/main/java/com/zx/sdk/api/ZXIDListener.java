/*
 * Two-outcome listener: a ZXID value, or a code and a message.
 */
package com.zx.sdk.api;

/** Receives a ZXID, or the failure code of its request. */
public interface ZXIDListener {
    void onSuccess(String zxid);

    void onFailed(int code, String message);
}
