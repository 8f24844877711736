/*
 * Holds the phone-state permission check. isAuthorized asks DeviceUtils against ConfigManager's
 * app context, and the volatile requested flag, set by PermissionRequestRunnable, makes
 * shouldShowRationale false after the first request in a process.
 */
package com.zx.net;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

/** Checks the phone-state permission that the device ids need; it is asked for once a run. */
public class PermissionService {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;

    public static final class Holder {
        public static final PermissionService instance = new PermissionService();
    }

    /**
     * Volatile because the main-thread runnable writes it and shouldShowRationale may read it on
     * another thread.
     */
    public volatile boolean requested;

    public boolean isAuthorized() {
        return DeviceUtils.hasPermission(ConfigManager.appContext, PERMISSION, false);
    }

    public boolean shouldShowRationale() {
        // True only before the first request and while the permission is still missing.
        return !requested && !isAuthorized();
    }
}
