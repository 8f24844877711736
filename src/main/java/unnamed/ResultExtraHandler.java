/*
 * Null or empty text is ignored, and text that is not a JSON object is logged and dropped.
 * Otherwise SdkConfig.save overwrites the stored record under its key.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the extra settings (a JSON text) that came with the promotion's result, in the SDK's records. */
public class ResultExtraHandler {

    public static void handle(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            SdkConfig.save(StringDecoder.decode(""), new JSONObject(extra));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
