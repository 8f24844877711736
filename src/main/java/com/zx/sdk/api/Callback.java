/*
 * Failure-only callback, as taken by SdkContext.fetchCallback.
 */
package com.zx.sdk.api;

/** Told when an id request fails (code 10000 when the SDK could not run it). */
public interface Callback {
    void onFailed(int code, String message);
}
