package com.xm.wifi.permission;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/** Requests runtime permissions and reports the outcome to a {@link PermissionCallback}. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface PermissionCallback {
        /** The permissions that are about to be asked for. */
        void onPermissionsTrack(List<String> notGrantedPermissions);

        void onGranted(List<String> granted);

        void onDenied(List<String> permissionsForever, List<String> permissionsWithout);

        void onCancelled();

        void onTimeout(long timeout, List<String> notGrantedPermissions);

        void onRetry();
    }

    /** Answers at once when all are granted, else asks the user for the missing ones. */
    public static void request(List<String> permissions, PermissionCallback callback) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.isGranted(permission)) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            callback.onGranted(permissions);
            return;
        }
        callback.onPermissionsTrack(notGranted);
        PermissionUtils.permission(notGranted.toArray(new String[0]))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        callback.onGranted(permissions);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        callback.onDenied(deniedForever, denied);
                    }
                })
                .request();
    }
}
