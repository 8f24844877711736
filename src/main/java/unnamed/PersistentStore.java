/*
 * Keeps the analytics profile as one JSON object, stored as text under KEY_PROFILE. getProfile
 * parses it back, and saveProfile replaces the whole object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The profile properties that analytics keep on the device (JSON text in the analytics preferences). */
public class PersistentStore {
    public static final String STORE_NAME = "analytics";
    public static final String KEY_PROFILE = "profile";

    public JSONObject getProfile() {
        String profile = store().getString(KEY_PROFILE);
        // Missing, empty or unparsable text all end in a new empty JSONObject, so callers never
        // get null.
        if (!TextUtils.isEmpty(profile)) {
            try {
                return new JSONObject(profile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public void saveProfile(JSONObject profile) {
        store().putString(KEY_PROFILE, profile.toString());
    }

    /**
     * A new PreferenceStore2 is opened on each call, on the SDK's context.
     */
    static PreferenceStore2 store() {
        return new PreferenceStore2(SdkConfig.getContext(), STORE_NAME);
    }
}
