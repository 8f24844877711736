package unnamed;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

public final class JsonUtils2 {
    private JsonUtils2() {
    }

    /** Whether the location permission that a Wi-Fi scan needs is granted. */
    public static boolean isGranted() {
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
