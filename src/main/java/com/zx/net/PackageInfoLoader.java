/*
 * Looks a package up through ConfigManager.appContext, so loadFromDatabase must have set that
 * context first; a missing package throws NameNotFoundException.
 */
package com.zx.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoLoader {

    public static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return DeviceUtils.getPackageManager(ConfigManager.appContext).getPackageInfo(packageName, flags);
    }
}
