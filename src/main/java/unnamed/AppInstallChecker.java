/*
 * Names the current process, so callers can compare it with the package name to tell the main
 * process from the others.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * Which process runs: the app's main process carries the package name.
 */
public class AppInstallChecker {

    /** The name of the running process, equal to the package name in the main process. */
    public static String getExpectedPackage() {
        // Application.getProcessName exists only from API 28, so older releases use ProcessUtils'
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return ProcessUtils.getCurrentProcessName();
    }
}
