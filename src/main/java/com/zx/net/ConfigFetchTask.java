/*
 * Starts a probe on the shared NetworkProbe with an empty JSON object and the argument 2, then
 * handles the reply in a callback. The callback parses the reply, reads an integer status, and
 * only when it is 0 passes two strings from one nested object to CryptoKeysA.upload.
 */
package com.zx.net;

import com.zx.module.base.Callback;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigFetchTask implements Runnable {

    @Override
    public void run() {
        try {
            NetworkProbe.InstanceHolder.INSTANCE.startProbe(new JSONObject(), new Callback() {
                @Override
                public void callback(String result) {
                    try {
                        final JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt(StringDecoder.decode(""));
                        // A non-zero status uploads nothing and logs nothing.
                        if (code == 0) {
                            CryptoKeysA.upload(jsonObject.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode("")),
                                    jsonObject.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode("")));
                        }
                    } catch (Throwable throwable) {
                        AppLogger.logThrowable(throwable);
                    }
                }
            }, 2);
        } catch (Throwable throwable) {
            // Covers failures while starting the probe; failures inside the callback are caught
            // and logged separately.
            AppLogger.logThrowable(throwable);
        }
    }
}
