/*
 * Lazily created singleton that keeps the last environment JSON set on it. flush sends that JSON's
 * text through SdkConfig.send, and does nothing until setEnvironment has been given a non-null
 * value.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Holds the device environment the ad SDK reports, and sends it to the SDK's server on flush. */
public class AdSdkManager {
    private static AdSdkManager instance;
    public final Context context;
    public JSONObject environment;

    public AdSdkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkManager(context);
        }
        return instance;
    }

    public void setEnvironment(JSONObject environment) {
        this.environment = environment;
    }

    public void flush() {
        if (environment != null) {
            // flush does not clear the environment, so each later flush sends the same text again.
            SdkConfig.send(context, environment.toString());
        }
    }
}
