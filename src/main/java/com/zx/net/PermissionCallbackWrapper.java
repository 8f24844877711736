/*
 * Each method posts to PermissionService.mainHandler, so the app's callback runs later on that
 * handler's thread, even when the call already comes from it. A null callback turns both calls
 * into no-ops.
 */
package com.zx.net;

import com.zx.sdk.api.PermissionCallback;

/** Hands the permission answer to the app's callback (if any) on the main thread. */
public class PermissionCallbackWrapper {
    public final PermissionCallback callback;

    public PermissionCallbackWrapper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once; the answer arrives only when the posted runnable runs.
     */
    public void onAuthorized() {
        PermissionService.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAuthorized();
                }
            }
        });
    }

    public void onUnauthorized() {
        PermissionService.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUnauthorized();
                }
            }
        });
    }
}
