/*
 * Static helpers that read device, build and connectivity facts, wrapping platform calls so a
 * failure yields a fallback value instead of an exception. The PackageManager is cached in a
 * static field on first use and reused by later permission checks. The remaining methods are
 * native, carry Java2C.Method2C, and have no Java body.
 */
package com.zx.net;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.StringDecoder;

public class DeviceUtils {
    /**
     * Set by getPackageManager from whichever Context reaches it first; later calls ignore their
     * Context argument.
     */
    public static PackageManager packageManager;
    public static SdkInfo sdkInfo;
    public static HashMap<String, String> cache = new HashMap<>();

    /**
     * The granted argument is only the result returned when the lookup throws; otherwise it is
     * overwritten by the check's outcome.
     */
    public static boolean hasPermission(Context context, String permission, boolean granted) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED
            if (getPackageManager(context).checkPermission(permission, context.getPackageName()) == 0) {
                granted = true;
            } else {
                granted = false;
            }
        } catch (Throwable e) {
            try {
                // Failures while logging are caught as well, so hasPermission never throws.
                AppLogger.Holder.INSTANCE.logger.printer.log(4, null, null, e);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
        return granted;
    }

    public static String getBrand() {
        try {
            String str = Build.BRAND;
            // Falls back to Build.MANUFACTURER when BRAND is empty or equals one decoded string.
            if (TextUtils.isEmpty(str) || str.equals(StringDecoder.decode(""))) {
                str = Build.MANUFACTURER;
            }
            return str;
        } catch (Throwable th) {
            AppLogger.logThrowable(th);
            // Any failure, including one during the fallback, yields an empty string rather than
            // null.
            return "";
        }
    }

    public static PackageManager getPackageManager(Context context) {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    public static String getCpuAbis() {
        String[] strArr = new String[0];
        // Build.SUPPORTED_ABIS exists only from API 21, so older devices keep the empty array and
        // get "".
        if (Build.VERSION.SDK_INT >= 21) {
            strArr = Build.SUPPORTED_ABIS;
        }
        String str = "";
        if (strArr != null && strArr.length > 0) {
            for (String stringBuilder : strArr) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(str);
                stringBuilder2.append(stringBuilder);
                // The separator is appended after every ABI, including the last, so a non-empty
                // result ends with it; two ABIs give abi1, separator, abi2, separator.
                stringBuilder2.append(StringDecoder.decode(""));
                str = stringBuilder2.toString();
            }
        }
        return str;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context, boolean defaultValue) {
        try {
            // Any exception, such as a null service or a failed lookup, returns defaultValue; with
            // no active network the result is false, not defaultValue.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode("")))
                    .getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static String getMapValue(HashMap<String, String> hashMap, String str) {
        // containsKey separates a missing key, which gives "", from a key mapped to null, which
        // returns null.
        return hashMap.containsKey(str) ? hashMap.get(str) : "";
    }

    @Java2C.Method2C
    @TargetApi(26)
    public static native String a();

    @Java2C.Method2C
    public static native String a(Context context);

    @Java2C.Method2C
    public static native String a(String name);

    @Java2C.Method2C
    public static native PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    public static native SdkInfo d(Context context);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    private static native boolean f(Context context);

    @Java2C.Method2C
    public static native String g();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();
}
