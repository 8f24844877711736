/*
 * Failure-only callback, as taken by SdkContext.requestSaid.
 */
package com.zx.sdk.api;

/** Told when a SAID request fails (code 10000 when the SDK could not run it). */
public interface SAIDCallback {
    void onFailed(int code, String message);
}
