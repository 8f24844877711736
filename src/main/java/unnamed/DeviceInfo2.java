/*
 * Gathers device and environment details through static methods: a country code from the SIM or
 * locale, status bar height, IMEI, time zone, OS version, a ROM type code, the WebView user agent,
 * model, brand and Android ID. Status bar height, IMEI and user agent are cached in public static
 * fields, and later calls return the cached value once it is set. getRomType reads system
 * properties through getSystemProperty, which resolves a method by reflection. On older releases
 * it reads a properties file instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo2 {
    /**
     * Keys checked by getRomType in groups, each group mapping to one ROM type code; romMarker is
     * the substring that romKeyD's value must contain.
     */
    public static final String romKeyA = StringDecoder.decode("");
    public static final String romKeyB = StringDecoder.decode("");
    public static final String romKeyC = StringDecoder.decode("");
    public static final String romKeyD = StringDecoder.decode("");
    public static final String romMarker = StringDecoder.decode("");

    public static final String romKeyE = StringDecoder.decode("");
    public static final String romKeyF = StringDecoder.decode("");
    public static final String romKeyG = StringDecoder.decode("");
    public static final String romKeyH = StringDecoder.decode("");
    public static final String romKeyI = StringDecoder.decode("");
    public static final String romKeyJ = StringDecoder.decode("");
    public static final String romKeyK = StringDecoder.decode("");
    public static final String romKeyL = StringDecoder.decode("");
    public static final String romKeyM = StringDecoder.decode("");

    /**
     * Try to guess the user country code based on the SIM card (ISO format). If the SIM card is not available (tablet for example), use
     * the device locale.
     */
    @NonNull
    public static String getCountryCode(@NonNull Context context) {
        final Locale defaultLocale = Locale.getDefault();
        String country = null;
        try {
            // A non-empty SIM ISO code is combined with the lowercased default-locale language
            // through a decoded format string. Any Throwable from the lookup is swallowed, so the
            // locale fallback below still runs.
            final TelephonyManager tm =
                    (TelephonyManager)context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(""), defaultLocale
                            .getLanguage().toLowerCase(), country.toLowerCase());
                }
            }

        } catch (Throwable e1) {
        }
        // This fallback covers no telephony service, no SIM, an empty ISO code or a failure; both
        // parts then come from the default locale.
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(""), defaultLocale.getLanguage().toLowerCase(),
                    defaultLocale.getCountry().toLowerCase());
        }
        return country == null ? StringDecoder.decode("") : country;
    }

    /**
     * -1 means not yet measured; a failed lookup leaves it at -1, so the method returns -1 and
     * tries again on the next call.
     */
    public static int cachedStatusBarHeight = -1;
    public static int getStatusBarHeight(@NonNull Context context) {
        if(cachedStatusBarHeight != -1) return cachedStatusBarHeight;
        try {
            // Loads a class named by a decoded string, instantiates it and reads one public field.
            // That field's value, parsed as an int, is used as a dimension resource id, and
            // getDimensionPixelSize converts it to pixels for the current density.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int id = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    /**
     * Only a non-empty value short-circuits getImei; the empty initial value, or a null stored
     * from TelephonyManager, lets the next call query again.
     */
    public static String cachedImei = "";

    @SuppressLint("MissingPermission")
    public static String getImei(@NonNull Context context) {
        if(!TextUtils.isEmpty(cachedImei))
            return cachedImei;

        // From Android 10 (Q) this returns an empty string without touching the cache or checking
        // any permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return "";

        // Without the granted permission named by the decoded string, returns empty and leaves the
        // cache unset, so a call after the grant can still succeed.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

        // Android 8.0 (O) and later use getImei; older releases use the deprecated getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            cachedImei = telephonyManager.getImei();
        else //noinspection deprecation
            cachedImei = telephonyManager.getDeviceId();

        return cachedImei;
    }

    /**
     * Uses the standard-time short name, so the result does not change when daylight saving is in
     * effect.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getOsVersion() {
        if (HarmonyHelper.isHarmonyOs()) {
            return HarmonyHelper.getHarmonyVersion();
        } else {
            return Build.VERSION.RELEASE;
        }
    }

    /**
     * Looks up a class and a two-String method by decoded names and invokes it with key and
     * defaultValue; the class object passed as receiver is ignored by Java when the method is
     * static. Any exception, including a missing class or method, yields defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getMethod(StringDecoder.decode(""),
                    String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // Returns a ROM type code (1, 2, 3, 5 or 6) chosen by which system properties are present.
    public static int getRomType() {
        // Stays 1 when no key group matches or, on the older path, when the file cannot be read or
        // parsed.
        int isUseDefautlFramewordaryType = 1;
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // From API 26 the H/I/J group is checked first, and a property with an empty value
            // counts as absent. Example: if both romKeyA and romKeyH have values, this path
            // returns 3, while the file path below returns 2 because it checks A/B/C first.
            if (!TextUtils.isEmpty(getSystemProperty(romKeyH, "")) || !TextUtils.isEmpty(getSystemProperty(romKeyI, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyJ, ""))) {
                isUseDefautlFramewordaryType = 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(romKeyA, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyB, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyC, ""))) {
                isUseDefautlFramewordaryType = 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(romKeyD, "")) && getSystemProperty(romKeyD, "").contains(romMarker))
                    || (!TextUtils.isEmpty(getSystemProperty(romKeyE, "")))
                    || (!TextUtils.isEmpty(getSystemProperty(romKeyF, "")))
                    || (!TextUtils.isEmpty(getSystemProperty(romKeyG, "")))) {
                isUseDefautlFramewordaryType = 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(romKeyK, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyL, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyM, ""))) {
                isUseDefautlFramewordaryType = 6;
            }
        } else {
            FileInputStream fis = null;
            Properties properties = null;
            try {
                // Before API 26, parses a properties file under the system root directory. Here a
                // key present with an empty value still counts as found, unlike the
                // empty-means-absent test above.
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                fis = new FileInputStream(file);

                properties = new Properties();
                properties.load(fis);

                if (properties.getProperty(romKeyA) != null || properties.getProperty(romKeyB) != null
                        || properties.getProperty(romKeyC) != null) {
                    isUseDefautlFramewordaryType = 2;
                } else if ((properties.getProperty(romKeyD) != null && properties.getProperty(romKeyD).contains(romMarker))
                        || (properties.getProperty(romKeyE) != null) || (properties.getProperty(romKeyF) != null)
                        || (properties.getProperty(romKeyG) != null)) {
                    isUseDefautlFramewordaryType = 5;
                } else if (properties.getProperty(romKeyH) != null || properties.getProperty(romKeyI) != null
                        || properties.getProperty(romKeyJ) != null) {
                    isUseDefautlFramewordaryType = 3;
                } else if (properties.getProperty(romKeyK) != null|| properties.getProperty(romKeyL) != null
                        || properties.getProperty(romKeyM) != null) {
                    isUseDefautlFramewordaryType = 6;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream even when loading failed; the Properties object is local, so
                // clearing it only drops its entries.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (properties != null) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isUseDefautlFramewordaryType;
    }

    /**
     * Stays null until a main-thread call succeeds. Calls from other threads never create a
     * WebView and just return this cached value, which may still be null.
     */
    public static String userAgent = null;
    public static String getUserAgent(@NonNull Context context){
        if(TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                // WebView must be created on the main thread, hence the Looper check; this
                // instance is used only to read the default user agent string.
                WebView webView = new WebView(context);
                WebSettings settings = webView.getSettings();
                userAgent = settings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    @Nullable
    public static String getAndroidId(@Nullable Context context){
        // A null context gives null; otherwise reads the secure setting whose name is decoded on
        // each call.
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("")) : null;
    }
}
