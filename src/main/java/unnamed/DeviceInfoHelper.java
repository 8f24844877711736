/*
 * Collects device and environment facts for callers: screen size, hardware and Android
 * identifiers, location, network kind, install time and user agent, mostly by querying Android
 * system services. Several results are kept in public static fields (imei, androidId,
 * lastLocation, firstInstallTime, userAgent, systemPropertyId), so a stored value is reused and
 * later calls skip the service. getDeviceId chains its sources: an identifier from
 * IModuleSceneAdService, then in debug mode resolveDeviceId and a fallback id, then the Android
 * ID. prefetchAgentInfo fills userAgent and systemPropertyId on a background task, so getUserAgent
 * and getSystemPropertyId return null until that task has run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;

import java.util.Iterator;
import java.util.List;

public class DeviceInfoHelper {

    public static String userAgent;
    /**
     * Cache for getImei: null means not read yet, and any non-null value, even an empty one, is
     * returned as is.
     */
    public static String imei = null;
    /**
     * Cache shared by getAndroidId and getDeviceId; it stays null when the context was null or the
     * settings read gave null.
     */
    public static String androidId;
    public static String networkType = null;
    /**
     * Holds {longitude, latitude} in that order, as filled by getLocation.
     */
    public static double[] lastLocation;
    /**
     * Set once prefetchAgentInfo has submitted its task, so later calls do not submit another one.
     */
    public static boolean initStarted;
    /**
     * Zero means not known yet; getFirstInstallTime repeats the package lookup while it stays
     * zero.
     */
    public static long firstInstallTime;
    public static String systemPropertyId;
    public static final boolean isSdkAtLeast19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Joins the default display's pixel width and height with a decoded separator, width first;
     * getMetrics reports the current orientation, so the two numbers swap when the screen rotates.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width;
        width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        String resolution = width + StringDecoder.decode("") + height;
        return resolution;
    }

    /**
     * Returns the cached IMEI, or reads it once from the telephony service.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // A stored value is returned without touching the telephony service.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                StringDecoder.decode("");
                String cachedMessage = StringDecoder.decode("") + imei;
            }
            return imei;
        }

        String deviceImei = null;
        IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            deviceImei = "";
        } else if (!service.isOnlyPreInit()
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // Below Android 8 (O) the id comes from getDeviceId, from O on from getImei.
            if (sdkInt < Build.VERSION_CODES.O) {
                deviceImei = tm.getDeviceId();
            } else {
                deviceImei = tm.getImei();
            }

            if (deviceImei == null) {
                imei = "";
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + deviceImei;
            }
        }

        // Whatever the branches produced becomes the cache; when that is null, the next call runs
        // the lookup again.
        imei = deviceImei;
        return deviceImei;
    }

    /**
     * Trims Build.MANUFACTURER, putting a decoded default in place of null, and compares it,
     * ignoring case, with one decoded name.
     */
    public static boolean isManufacturerMatchFirst() {
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = StringDecoder.decode("");
        } else {
            manu = manu.trim();
        }

        return StringDecoder.decode("").equalsIgnoreCase(manu);
    }

    /**
     * A stored value wins even over the disable flag. Otherwise a disabled Android ID gives ""
     * without storing anything, and a null context gives null.
     */
    public static String getAndroidId(Context context) {
        if (androidId != null) {
            return androidId;
        } else {
            IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
            if (moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()) {
                return "";
            }
            String androidId = null;
            if (context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));

                // Stores whatever Settings returned, null included; a null lets a later call read
                // again.
                DeviceInfoHelper.androidId = androidId;
            }
            return androidId;
        }
    }

    public static String setUserAgent(String ua) {
        return userAgent = ua;
    }

    /**
     * Same trimming and null default as isManufacturerMatchFirst, against another decoded name.
     */
    public static boolean isManufacturerMatchSecond() {
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = StringDecoder.decode("");
        } else {
            manu = manu.trim();
        }
        return StringDecoder.decode("").equalsIgnoreCase(manu);
    }

    /**
     * A missing setting falls back to 0 and so counts as off; any throwable also gives false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        try {
            int settingValue = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            return settingValue != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True only on Android 7.0 (N) and later when the audio service lists at least one active
     * recording configuration; older versions and any exception give false.
     */
    public static boolean isRecordingActive(Context context) {
        boolean res = false;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !audioManager.getActiveRecordingConfigurations().isEmpty()) {
                res = true;
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static String getSystemPropertyId() {
        return systemPropertyId;
    }

    /**
     * True when either of two decoded providers is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return firstEnabled || secondEnabled;
    }

    /**
     * True when the trimmed manufacturer matches either of two decoded names, ignoring case.
     */
    public static boolean isManufacturerMatchEither() {
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = StringDecoder.decode("");
        } else {
            manu = manu.trim();
        }
        return StringDecoder.decode("").equalsIgnoreCase(manu) || StringDecoder.decode("").equalsIgnoreCase(manu);
    }

    /**
     * Same rule as isSecureSettingEnabled, applied to another decoded setting key.
     */
    public static boolean isSecureSettingEnabledAlt(Context context) {
        try {
            int settingValue = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            return settingValue != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A stored fix is returned before any permission check. From Android 6 (M) the result is null
     * only when both decoded permissions are denied, so one grant is enough; it is also null when
     * isLocationEnabled is false.
     */
    public static double[] getLocation(Context context) {
        if (lastLocation != null) {
            return lastLocation;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            if (!isLocationEnabled(context)) {
                return null;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
            Location location = null;
            List<String> providers = locationManager.getProviders(true);
            Iterator<String> iterator = providers.iterator();

            String provider;
            // keep the most accurate last known location among the enabled providers
            while (iterator.hasNext()) {
                provider = iterator.next();
                Location li = locationManager.getLastKnownLocation(provider);
                // A smaller getAccuracy value is a tighter fix: with fixes of 30 m and 12 m, the
                // 12 m one is kept.
                if (li != null && (location == null || li.getAccuracy() < location.getAccuracy())) {
                    location = li;
                }
            }

            if (location != null) {
                // Only a found fix is stored, so after a null result later calls search again.
                lastLocation = new double[]{location.getLongitude(), location.getLatitude()};
                return lastLocation;
            } else {
                return null;
            }
        }
    }

    /**
     * Takes the primary id, then the secondary id, each only if non-empty; the result is never
     * null and is "" when both are empty.
     */
    public static String resolveDeviceId(Context context, String productId) {
        String deviceId = IdSourceProvider.getPrimaryId(context, productId);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = IdSourceProvider.getSecondaryId(context, productId);
            return !TextUtils.isEmpty(deviceId) ? deviceId : "";
        }
    }

    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * A failed lookup prints the stack trace and stores 0, so the next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        if (firstInstallTime > 0L) {
            return firstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            firstInstallTime = packageInfo == null ? 0L : packageInfo.firstInstallTime;
            return firstInstallTime;
        }
    }

    /**
     * Reads the system property and the default user agent once, on a background task.
     */
    public static void prefetchAgentInfo(final Context context) {
        // Nothing happens if a task was already submitted or if either value is already set;
        // otherwise one task is submitted.
        if (initStarted) {
        } else if (userAgent != null || DeviceInfoHelper.systemPropertyId != null) {
        } else {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Both setters share one try, so a throw while reading the property also skips
                    // the user agent read.
                    try {
                        setSystemPropertyId(System.getProperty(StringDecoder.decode("")));
                        setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Set on the calling thread right after submission, not when the task finishes.
            initStarted = true;
        }
    }

    /**
     * Only devices passing isManufacturerMatchEither are checked. getInt without a default throws
     * when the setting is absent, and the catch turns that into false. Only the value 1 counts as
     * on, so 2 gives false.
     */
    public static boolean isGlobalFlagEnabled(Context context) {
        if (!isManufacturerMatchEither()) {
            return false;
        } else {
            int currentSetting = 0;
            try {
                currentSetting = Settings.Global.getInt(context.getContentResolver(),
                        StringDecoder.decode(""));
            } catch (Throwable e) {
                return false;
            }

            return currentSetting == 1;
        }
    }

    /**
     * Gives "" when there is no active network or the lookup throws. Wi-Fi, mobile and any other
     * type each map to a decoded label, and the switch sorts mobile subtypes into three named
     * groups plus a default.
     */
    public static String getNetworkType(Context context) {
        String net_type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    net_type = StringDecoder.decode("");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            net_type = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        // The raw subtype 0x11 falls into the same group as the cases above it.
                        case 0x11:
                            net_type = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            net_type = StringDecoder.decode("");
                            break;
                        default:
                            net_type = StringDecoder.decode("");
                            break;
                    }
                } else {
                    net_type = StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
        }
        return net_type;
    }

    /**
     * Any throwable from PhoneUtils is reported as a ready SIM, so the result is true.
     */
    public static boolean isSimCardReady() {
        try {
            return PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            return true;
        }

    }

    /**
     * An id supplied by the ad service wins; in debug mode resolveDeviceId and then
     * IdSourceProvider.getFallbackId are tried with the service's product id; the Android ID comes
     * last.
     */
    public static String getDeviceId(Context context) {
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        if (moduleSceneAdService != null) {
            String midInfoDeviceId = moduleSceneAdService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(midInfoDeviceId)) {
                return midInfoDeviceId;
            }
        }

        if (moduleSceneAdService != null && moduleSceneAdService.isDebug()) {
            String deviceId = resolveDeviceId(context, moduleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = IdSourceProvider.getFallbackId(context, moduleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        // The stored Android ID is checked before the disable flag, so it is returned even when
        // the flag is set.
        if (androidId != null) {
            return androidId;
        } else {
            if (moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()) {
                return "";
            }
            final String id = getAndroidId(context);
            if (!TextUtils.isEmpty(id)) {
                // Only non-empty ids are written here; getAndroidId has already stored its own
                // result.
                androidId = id;
            }
            return id;
        }
    }

    public static String setSystemPropertyId(String id) {
        return systemPropertyId = id;
    }

    /**
     * False for a null context, a missing service, no active network, or an exception.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        isConnected = networkInfo.isConnected();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

}
