/*
 * Posts one named event with its properties as an encrypted JSON request, at an address that
 * ReportParamsBuilder prefixes. Results arrive only through the listeners passed in. The static
 * helpers prepare what the records carry: the device's maker and the screen size corrected for
 * rotation. Two more helpers merge property objects and differ only in whether keys the target
 * already holds are overwritten.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.android.volley.Response;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics records to the SDK's server (an encrypted JSON post), and builds the device values and
 * merges the properties that the records carry.
 */
public class EventSender {
    public final Context context;

    public EventSender(Context context) {
        // Keeping the application context means an activity passed in is not held by this sender.
        this.context = context.getApplicationContext();
    }

    /** Posts one record, its name and properties; the server's answer or the failure goes to the listeners. */
    public void sendEvent(String event, JSONObject properties, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // A put that fails prints its stack trace, and the request is still sent with whatever the
        // body holds.
        try {
            body.put(StringDecoder.decode(""), event);
            body.put(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EncryptedJsonApi.create(context)
                .setUrl(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .send();
    }

    /** The device's maker. */
    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty maker gives StringDecoder's fallback; any other maker is returned with
        // surrounding spaces trimmed.
        return TextUtils.isEmpty(manufacturer) ? StringDecoder.decode("") : manufacturer.trim();
    }

    /** The screen's width in its natural orientation: a quarter turn swaps the width and height it reports. */
    public static int buildRotationInfo(int rotation, int width, int height) {
        // At ROTATION_90, a reported width of 2340 and height of 1080 give 1080, the natural
        // width. ROTATION_0 and ROTATION_180 return the width unchanged.
        return isQuarterTurn(rotation) ? height : width;
    }

    /** The screen's height in its natural orientation. */
    public static int buildResolutionInfo(int rotation, int width, int height) {
        // The mirror of the width case: ROTATION_90 with a width of 2340 and a height of 1080
        // gives 2340.
        return isQuarterTurn(rotation) ? width : height;
    }

    /** Copies the properties that the target does not hold yet: a value set once stays. */
    public static void copyProperties(JSONObject source, JSONObject target) {
        copy(source, target, false);
    }

    /** Puts every property of the source into the target, over what the target holds. */
    public static void mergeProperties(JSONObject source, JSONObject target) {
        copy(source, target, true);
    }

    /**
     * Only the two quarter turns swap the axes; a half turn keeps the width and height where they
     * are.
     */
    private static boolean isQuarterTurn(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * A null source leaves the target untouched. When the source has keys, the target must not be
     * null.
     */
    private static void copy(JSONObject source, JSONObject target, boolean replace) {
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Take the source {a:1, b:2} and the target {a:9}. Without replace, the target becomes
            // {a:9, b:2}; with replace, it becomes {a:1, b:2}.
            if (replace || !target.has(key)) {
                try {
                    // A key whose put fails is skipped after its trace is printed, and the rest
                    // are still copied.
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
