/*
 * Two-outcome answer: the permission is granted or it is not.
 */
package com.zx.sdk.api;

/** The answer of the SDK's permission check. */
public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
