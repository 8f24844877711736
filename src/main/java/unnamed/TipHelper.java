/*
 * Shows a short toast through the application context; a null context shows nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单提示
 */
public class TipHelper {
    public static void showTip(Context context, String message) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to an activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
