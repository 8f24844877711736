/*
 * Runs on the main thread: it marks the shared PermissionService as asked, requests
 * READ_PHONE_STATE from a live activity with request code 0, and then calls the callback at once
 * from the current grant state, not from the user's answer to the dialog.
 */
package com.zx.net;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** On the main thread: asks the activity for the permission, then answers with what is granted now. */
public class PermissionRequestRunnable implements Runnable {
    public final PermissionService service;
    public final Activity activity;
    public final PermissionCallbackWrapper callback;

    public PermissionRequestRunnable(PermissionService service, Activity activity, PermissionCallbackWrapper callback) {
        this.service = service;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set before the request, so shouldShowRationale turns false for the rest of the process
        // even when no dialog could be shown.
        service.requested = true;
        // A null or finishing activity skips the dialog, but the callback below still fires.
        if (activity != null && !activity.isFinishing()) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionService.PERMISSION}, 0);
        }
        // requestPermissions returns before the user answers, so this reads the grant as it stood
        // before the dialog.
        if (service.isAuthorized()) {
            callback.onAuthorized();
        } else {
            callback.onUnauthorized();
        }
    }
}
