/*
 * Reads app labels through the package manager and the screen's size from the display metrics of
 * the given context. The sizes are in pixels, for the orientation the resources currently hold.
 * getLabel turns every failure into the empty string, including a package that is not installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.calvevan.major.base.utils.CommonApp;

/**
 * 屏幕与应用显示信息
 */
public class DisplayInfo {

    /**
     * 应用名称（取不到时为空串）
     */
    public static String getLabel(String packageName) {
        try {
            PackageManager pm = CommonApp.getInstance().getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // String.valueOf makes sure a CharSequence label comes back as a plain String.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕描述：宽x高
     */
    public static String describe(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For a screen 1080 pixels wide and 2340 high, this gives "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
