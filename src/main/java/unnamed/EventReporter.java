/*
 * Builds small JSON reports and passes each one as a string to SdkConfig.send. Each report is an
 * object whose header holds a constant type value and whose data object holds an enabled flag, a
 * message, a content URL built from a route, and a flag set to false. reportToken and
 * reportDefault fix enabled to true and the message to empty, reportWithParams takes both from the
 * caller, and reportFlagged adds one more boolean and builds its URL with buildUrl. On a
 * JSONException the stack trace is printed and nothing is sent.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static final String KEY_HEADER = StringDecoder.decode("");
    public static final String KEY_DATA = StringDecoder.decode("");
    public static final String KEY_ENABLED = StringDecoder.decode("");
    public static final String KEY_MESSAGE = StringDecoder.decode("");
    public static final String KEY_CONTENT = StringDecoder.decode("");
    public static final String KEY_FLAG = StringDecoder.decode("");
    public static final String VALUE_TYPE = StringDecoder.decode("");
    public static final String KEY_EXTRA = StringDecoder.decode("");

    /**
     * Delegates to reportToken with a fixed route.
     */
    public static void reportDefault(Context context) {
        reportToken(context, StringDecoder.decode(""));
    }

    /**
     * Content comes from ReportParamsBuilder.prependFallbackUrl, unlike reportFlagged, which uses
     * buildUrl.
     */
    public static void reportWithParams(Context context, String route, boolean enabled, String message) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, enabled);
            dataJson.put(KEY_MESSAGE, message);
            dataJson.put(KEY_CONTENT, ReportParamsBuilder.prependFallbackUrl(route));
            dataJson.put(KEY_FLAG, false);
            JSONObject reportJson = new JSONObject();
            reportJson.put(KEY_HEADER, VALUE_TYPE);
            reportJson.put(KEY_DATA, dataJson);
            String jsonString = reportJson.toString();
            SdkConfig.send(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportToken(Context context, String route) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, true);
            dataJson.put(KEY_MESSAGE, "");
            dataJson.put(KEY_CONTENT, ReportParamsBuilder.prependFallbackUrl(route));
            dataJson.put(KEY_FLAG, false);
            JSONObject reportJson = new JSONObject();
            reportJson.put(KEY_HEADER, VALUE_TYPE);
            reportJson.put(KEY_DATA, dataJson);
            String jsonString = reportJson.toString();
            SdkConfig.send(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFlagged(Context context, String route, boolean flagValue) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, true);
            dataJson.put(KEY_MESSAGE, "");
            // The extra boolean sits in the data object beside the common keys.
            dataJson.put(StringDecoder.decode(""), flagValue);
            dataJson.put(KEY_CONTENT, buildUrl(route));
            dataJson.put(KEY_FLAG, false);
            JSONObject reportJson = new JSONObject();
            reportJson.put(KEY_HEADER, VALUE_TYPE);
            reportJson.put(KEY_DATA, dataJson);
            String jsonString = reportJson.toString();
            SdkConfig.send(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a base and appends the route with no separator added.
     */
    public static String buildUrl(String route) {
        if (FeatureFlags2.isEnabled()) {
            String prefix = ChannelProvider.getPrefix();
            // getPrefix must not return null here, or isEmpty throws. With an empty prefix, net
            // mode 0 picks the main URL; any other mode, such as 1, picks the backup URL.
            if (prefix.isEmpty()) {
                boolean netMode = ProviderManager.getInstance().getLoginProvider().getNetMode() == 0;
                return (netMode ?
                        ProviderManager.getInstance().getLoginProvider().getMainUrl() :
                        ProviderManager.getInstance().getLoginProvider().getBackupUrl()
                ) + route;
            }
            return prefix + route;
        } else {
            // When the feature flag is off, the backup URL is always used.
            return ProviderManager.getInstance().getLoginProvider().getBackupUrl() + route;
        }
    }
}
