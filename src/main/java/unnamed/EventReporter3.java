/*
 * Turns reports into calls on SdkConfig. Objects go out as fastjson JSON through send, and typed
 * values go out through log. Both statistics helpers build their value from bean.describe: one
 * sends it as is, the other with a message appended. The token is a random UUID with no hyphens,
 * made new on every call.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.UUID;

/** The ad SDK's reporter: sends reports to the SDK's server and makes the tokens its requests carry. */
public class EventReporter3 {
    public static final String TAG = StringDecoder.decode("");

    /** Sends the object, as JSON, to the SDK's server. */
    public static void reportObject(Object info) {
        // JSON.toJSONString writes the object's readable fields, so a null field of ErrorInfo or
        // FailureInfo is simply left out.
        SdkConfig.send(SdkConfig.getContext(), JSON.toJSONString(info));
    }

    /** Logs a value of the given kind to the SDK's server. */
    public static void reportPair(int type, String value) {
        SdkConfig.log(type, value);
    }

    /** Sends how long loading the position configs took (AdBidManager). */
    public static void logDuration(AdPositionConfig record) {
        reportObject(record);
    }

    /** Reports a loader's event of the given kind with its statistics (AdTracker) */
    public static void sendIndexedReport(StatisticsAdBean bean, int index) {
        // The index becomes the report type that SdkConfig.log receives.
        reportPair(index, bean.describe());
    }

    /** Reports a loader's event of the given code, with a message, with its statistics */
    public static void reportEvent(StatisticsAdBean bean, int code, String message) {
        // The message is appended with no separator: a describe of "x" and a message of "y" send
        // "xy".
        reportPair(code, bean.describe() + message);
    }

    /** A new token that tells one request (or one run of the app) from another. */
    public static String fetchDeviceToken() {
        // Removing the four hyphens always leaves 32 lowercase hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
