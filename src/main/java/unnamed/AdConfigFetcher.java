/*
 * A process-wide instance built with the first Context passed to getInstance; contexts passed
 * later are ignored. request posts an empty JSON object through EncryptedJsonApi and parses the
 * answer into AdConfig with fastjson.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Asks the SDK's server for the ad config (its address is a hidden string) and hands it, or the failure, on. */
public class AdConfigFetcher {
    private static AdConfigFetcher instance;
    public final Context context;

    public AdConfigFetcher(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two first calls on different threads still build a single instance.
     */
    public static synchronized AdConfigFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigFetcher(context);
        }
        return instance;
    }

    public void request(BidCallback<AdConfig> callback) {
        // Success parses the answer with fastjson; the error path passes on only the error's
        // message, so the callback gets no code.
        EncryptedJsonApi.create(context)
                .setUrl(StringDecoder.decode(""))
                .setBody(new JSONObject())
                .setListener(json -> callback.onSuccess(JSON.parseObject(json.toString(), AdConfig.class)))
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .build()
                .send();
    }
}
