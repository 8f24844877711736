/*
 * Reports whether an install has started, checking an in-memory flag first and then a boolean
 * stored in private preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 安装的安装状态
 */
public class InstallStatus {
    /**
     * Replaceable static provider; call expects a Context as its first argument.
     */
    public static ArgFunction<SharedPreferences> preferencesProvider = new ArgFunction<SharedPreferences>() {
        @Override
        public SharedPreferences call(Object[] args) {
            return SpUtils.getSharedPreferences((Context) args[0], "ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    /**
     * 安装是否开始过
     */
    public static boolean installStarted;

    /**
     * 安装是否开始过
     */
    public static boolean isInstallStarted(Context context) {
        // A null context returns false even when the in-memory flag is set.
        if (context == null) {
            return false;
        }
        if (installStarted) {
            return true;
        }
        // A missing preference key counts as not started.
        return preferencesProvider.get(context).getBoolean("_install_started_v2", false);
    }
}
