package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests a runtime permission for the app.
 */
public class PermissionChecker3 {

    public static final int REQUEST_CODE = 0x3A3;

    public static boolean hasPermission(String permission) {
        Context context = SdkConfig.getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission from the activity in front. */
    public static void requestPermission(String permission) {
        Activity activity = SdkConfig.getCurrentActivity();
        if (activity != null && !hasPermission(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }
}
