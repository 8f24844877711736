/*
 * Builds the request URLs and JSON report bodies for a reporting endpoint from login-provider
 * settings, channel values, app and device details, and a token held in a static field. The
 * prepend methods and getBaseUrl choose a host prefix: a non-empty channel value wins, otherwise
 * the login provider's network mode picks between two provider URLs. The two JSON builders gather
 * the same core fields, encrypt the network type, OAID and IMEI through CryptoHelper, and sign the
 * product ID, network type and a timestamp with buildSignature. setToken must run before a build
 * for the token fields to hold a real value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; every value is read fresh from providers on each call, except the
 * token.
 */
public class ReportParamsBuilder {
    /**
     * Shared across all callers with no synchronization; a setToken on one thread may not be seen
     * by a build already under way on another.
     */
    public static String token;

    /**
     * Example: flag enabled, empty channel prefix, net mode 0 and input "/a" gives getBaseUrl() of
     * the login provider plus "/a"; any non-zero mode uses getServerUrl() instead.
     */
    public static String prependBaseUrl(String str) {
        if (FeatureFlags2.isEnabled()) {
            // A non-empty channel prefix skips the network-mode check entirely. The prefix must
            // not be null, since isEmpty is called on it directly.
            String prex = ChannelProvider.getChannelPrefix();
            if (!prex.isEmpty()) return prex + str;
            if(ProviderManager.getInstance().getLoginProvider().getNetMode() == 0){
                prex = ProviderManager.getInstance().getLoginProvider().getBaseUrl();
            } else prex = ProviderManager.getInstance().getLoginProvider().getServerUrl();
            return prex + str;
        } else {
            // With the flag off, the server URL is used whatever the network mode or channel
            // prefix.
            return ProviderManager.getInstance().getLoginProvider().getServerUrl() + str;
        }
    }

    /**
     * Follows exactly the same prefix selection as prependBaseUrl, so a change to one does not
     * carry over to the other.
     */
    public static String prependFallbackUrl(String str) {
        if (FeatureFlags2.isEnabled()) {
            String prex = ChannelProvider.getChannelPrefix();
            if (!prex.isEmpty()) return prex + str;
            if(ProviderManager.getInstance().getLoginProvider().getNetMode() == 0){
                prex = ProviderManager.getInstance().getLoginProvider().getBaseUrl();
            } else prex = ProviderManager.getInstance().getLoginProvider().getServerUrl();
            return prex + str;
        } else {
            return ProviderManager.getInstance().getLoginProvider().getServerUrl() + str;
        }
    }

    /**
     * Unlike the two methods above, it reads ChannelProvider.getChannelValue and picks between the
     * wifi and mobile URLs through getBaseUrl.
     */
    public static String prependSwitchedUrl(String str) {
        return getBaseUrl(FeatureFlags2.isEnabled()) + str;
    }

    /**
     * Turns both null and "" into "", so the report fields built from it never receive a null
     * value.
     */
    public static String getToken() {
        return TextUtils.isEmpty(token) ? "" : token;
    }

    /**
     * Returns an empty object when context is null, since every device lookup below needs it.
     */
    public static JSONObject buildReportJson(Context context) {
        JSONObject jSONObject = new JSONObject();
        if (context != null) {
            try {
                // Read once so that the timestamp field and the timestamp inside the signature are
                // the same value; calling currentTimeMillis twice could make them differ and break
                // the match.
                long currentTimeMillis = System.currentTimeMillis();
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getPrdId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getPrdId());
                // The network type is read again for the signature below, so the encrypted value
                // and the signed value come from separate calls.
                jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(DeviceInfoHelper.getNetworkType(context), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), currentTimeMillis);
                // Signs product ID, network type and the timestamp from above; buildSignature
                // returns null if URL encoding fails.
                jSONObject.put(StringDecoder.decode(""), buildSignature(ProviderManager.getInstance().getLoginProvider().getPrdId(), DeviceInfoHelper.getNetworkType(context), currentTimeMillis, StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getAppId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getProductVersion());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jSONObject.put(StringDecoder.decode(""),  String.valueOf(AppUtils.getAppVersionCode()));
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getBrand());
                jSONObject.put(StringDecoder.decode(""), PrefsStore.getCachedValue());
                jSONObject.put(StringDecoder.decode(""), DisplayInfo.getScreenWidth(context));
                jSONObject.put(StringDecoder.decode(""),DisplayInfo.getScreenWidth(context));
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Both token fields go through getToken, so they are "" until setToken is given a
                // non-empty value.
                jSONObject.put(StringDecoder.decode(""), getToken());
                jSONObject.put(StringDecoder.decode(""), getToken());
                jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(ProviderManager.getInstance().getLoginProvider().getOaid(), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkTypeName(context));
                // ROM name and version are joined with a decoded separator into one string.
                jSONObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                jSONObject.put(StringDecoder.decode(""), context.getPackageName());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getFallbackUrl());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getDeviceId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getUserId());
                jSONObject.put(StringDecoder.decode(""), DisplayInfo.getScreenHeight(context));
                String imeiNewString = DeviceInfo2.getImei(context);
                // The IMEI field is left out altogether when the lookup yields null or "", rather
                // than being sent empty.
                if (!TextUtils.isEmpty(imeiNewString)) {
                    jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(imeiNewString, StringDecoder.decode("")));
                }
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jSONObject;
    }

    /**
     * Stores the value as given; null or "" is allowed and reads back as "" through getToken.
     */
    public static void setToken(String token) {
        ReportParamsBuilder.token = token;
    }

    /**
     * Shares the core fields of buildReportJson and adds a signed network-type entry, a session ID
     * and a second cached-preference entry, but has no screen-height entry; null context or an
     * exception gives the same partial or empty result.
     */
    public static JSONObject buildExtendedReportJson(Context context) {
        JSONObject jSONObject = new JSONObject();
        if (context != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getPrdId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getPrdId());
                jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(DeviceInfoHelper.getNetworkType(context), StringDecoder.decode("")));
                // CryptoHelper's sign takes the network type plus three decoded arguments,
                // separate from the encrypted copy put just above.
                jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().sign(DeviceInfoHelper.getNetworkType(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), currentTimeMillis);
                jSONObject.put(StringDecoder.decode(""), buildSignature(ProviderManager.getInstance().getLoginProvider().getPrdId(), DeviceInfoHelper.getNetworkType(context), currentTimeMillis, StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getAppId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getProductVersion());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jSONObject.put(StringDecoder.decode(""),  String.valueOf(AppUtils.getAppVersionCode()));
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getBrand());
                jSONObject.put(StringDecoder.decode(""), PrefsStore.getCachedValue());
                jSONObject.put(StringDecoder.decode(""), DisplayInfo.getScreenWidth(context));
                jSONObject.put(StringDecoder.decode(""),DisplayInfo.getScreenWidth(context));
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), getToken());
                jSONObject.put(StringDecoder.decode(""), getToken());
                jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(ProviderManager.getInstance().getLoginProvider().getOaid(), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkTypeName(context));
                jSONObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                // Here the IMEI is added before the package name, unlike in buildReportJson; it is
                // still skipped when empty.
                String imeiNewString = DeviceInfo2.getImei(context);
                if (!TextUtils.isEmpty(imeiNewString)) {
                    jSONObject.put(StringDecoder.decode(""), CryptoHelper.getCipher().encrypt(imeiNewString, StringDecoder.decode("")));
                }
                jSONObject.put(StringDecoder.decode(""), context.getPackageName());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getFallbackUrl());
                jSONObject.put(StringDecoder.decode(""), PrefsStore.getCachedValue());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getDeviceId());
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getUserId());
                // Session ID appears only in this extended report.
                jSONObject.put(StringDecoder.decode(""), ProviderManager.getInstance().getLoginProvider().getSessionId());
                jSONObject.put(StringDecoder.decode(""), DeviceInfo2.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jSONObject;
    }

    /**
     * Example: useAlt true, empty channel value, net mode 0 returns the wifi URL, non-zero mode
     * returns the mobile URL; useAlt false always returns the mobile URL.
     */
    public static String getBaseUrl(boolean useAlt) {
        if (useAlt) {
            // The channel value must not be null, since isEmpty is called on it.
            String url = ChannelProvider.getChannelValue();
            if (!url.isEmpty()) return url;
            return (ProviderManager.getInstance().getLoginProvider().getNetMode() == 0)
                    ? ProviderManager.getInstance().getLoginProvider().getWifiUrl()
                    : ProviderManager.getInstance().getLoginProvider().getMobileUrl();
        } else {
            return ProviderManager.getInstance().getLoginProvider().getMobileUrl();
        }
    }

    /**
     * The arguments are concatenated with decoded separators in a fixed order, product ID, network
     * type, timestamp, then the last argument, so callers must pass them in that order for
     * signatures to match.
     */
    public static String buildSignature(String str, String str2, long j, String str3) {
        // The long timestamp is appended as its decimal string form.
        String uname = StringDecoder.decode("") + str + StringDecoder.decode("") + str2 + StringDecoder.decode("") + j + StringDecoder.decode("") + str3;
        try {
            // The joined string is URL-encoded with a decoded charset name before hashing, so
            // characters such as spaces are escaped before the digest sees them.
            return DigestUtil.digest(URLEncoder.encode(uname, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            String stringBuilder = StringDecoder.decode("") + e;
            // Returns null when the charset name is not supported; callers put that null straight
            // into the report.
            return null;
        }
    }

}
