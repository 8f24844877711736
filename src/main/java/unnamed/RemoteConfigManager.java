/*
 * One eager instance; each request call builds and sends a new request with an empty JSON object
 * as its body.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Asks the SDK's server for the promotion's remote value (its address and field are hidden strings); null when there is none. */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void request(Context context, ResultCallback<String> callback) {
        // Both outcomes end in callback.onResult: an error gives null, and so does a reply that
        // lacks the field, because optString falls back to null.
        EncryptedJsonApi.create(context).setUrl(StringDecoder.decode("")).setBody(new JSONObject())
                .setListener(json -> callback.onResult(json.optString(StringDecoder.decode(""), null)))
                .setErrorListener(error -> callback.onResult(null))
                .build().send();
    }
}
