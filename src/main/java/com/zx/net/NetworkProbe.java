/*
 * startProbe tries fetchConfig up to attempts times on the caller's thread and answers once, with
 * the first success. Example: with 3 attempts that all fail, the callback gets code 10000 and the
 * last failure's text; with 0 attempts it gets code 10000 and a null message.
 */
package com.zx.net;

import com.zx.module.base.Callback;

import org.json.JSONObject;

/** Fetches the SDK's remote config, up to the given number of attempts, and answers with it or with code 10000. */
public class NetworkProbe {

    public static final class InstanceHolder {
        public static final NetworkProbe INSTANCE = new NetworkProbe();
    }

    public void startProbe(JSONObject params, Callback callback, int attempts) {
        Throwable failure = null;
        for (int i = 0; i < attempts; i++) {
            try {
                String config = RemoteConfig.fetchConfig();
                callback.callback(config);
                return;
            } catch (Throwable throwable) {
                failure = throwable;
                AppLogger.logThrowable(throwable);
            }
        }
        callback.callback(JsonBody.buildJson(10000, failure == null ? null : failure.toString()));
    }
}
