/*
 * Adds cached OAID data under the "oaid" key of a JSON object, but only when the device config is
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidJsonAppender extends BaseInfoProvider {

    public final Context context;
    public final DeviceConfig config;

    public OaidJsonAppender(Context context, DeviceConfig deviceConfig) {
        super(true, false);
        this.context = context;
        this.config = deviceConfig;
    }

    @Override
    public String getName() {
        return "Oaid";
    }

    @Override
    public boolean appendTo(JSONObject json) throws JSONException {
        SharedPreferences preferences = config.preferences;
        // When the config is disabled, nothing is added, yet the call still returns true.
        if (!config.isEnabled()) {
            return true;
        }

        Map oaid = OaidCache.getOaid(context);
        // A null cache result leaves the JSON unchanged and returns false. Otherwise the map is
        // wrapped in a nested JSON object.
        if (oaid != null) {
            json.put("oaid", new JSONObject(oaid));
            return true;
        } else {
            return false;
        }
    }
}
