/*
 * Checks permission state for an Activity and reports it to a PermissionCallback through a
 * PermissionCallbackWrapper. When the service asks for a rationale it posts a
 * PermissionRequestRunnable to the main handler; otherwise it calls the wrapper directly.
 */
package com.zx.net;

import android.app.Activity;
import android.os.Handler;

import com.zx.sdk.api.PermissionCallback;

import unnamed.StringDecoder;

public class PermissionCheckTask implements Runnable {
    public final Activity activity;
    public final PermissionCallback callback;

    /**
     * The SdkFacade argument is not stored.
     */
    public PermissionCheckTask(SdkFacade sdkFacade, PermissionCallback permissionCallback, Activity activity) {
        this.callback = permissionCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PermissionCallbackWrapper permissionCallbackWrapper = new PermissionCallbackWrapper(this.callback);
            Handler handler = PermissionService.mainHandler;
            PermissionService permissionService = PermissionService.Holder.instance;
            if (permissionService.shouldShowRationale()) {
                handler.post(new PermissionRequestRunnable(permissionService, this.activity, permissionCallbackWrapper));
            } else if (permissionService.isAuthorized()) {
                permissionCallbackWrapper.onAuthorized();
            } else {
                permissionCallbackWrapper.onUnauthorized();
            }
        } catch (Throwable th) {
            // Errors are reported instead of thrown, so the executing thread is not ended by them.
            ExceptionReporter.report(th, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
