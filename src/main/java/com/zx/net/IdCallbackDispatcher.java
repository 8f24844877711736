/*
 * Notifies every listener registered under each key with the outcome of one JSON response, then
 * removes that key so the next response reaches only listeners added since.
 */
package com.zx.net;

import com.zx.sdk.api.ZXIDListener;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class IdCallbackDispatcher extends ZxidParser {

    /**
     * Waiting listeners grouped by key; the key itself is passed to parseZxid when a success value
     * is built.
     */
    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> listenersByKey = new ConcurrentHashMap<String, LinkedList<ZXIDListener>>();

    @Override
    public void onResult(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            int code = responseJson.getInt(StringDecoder.decode(""));
            String message = responseJson.optString(StringDecoder.decode(""));
            for (String key : ((AbstractMap<String, LinkedList<ZXIDListener>>) listenersByKey).keySet()) {
                LinkedList<ZXIDListener> listeners = listenersByKey.get(key);
                for (ZXIDListener listener : listeners) {
                    // Code 0 is success; any other code goes to onFailed with the message, which
                    // optString leaves empty when the field is absent.
                    if (code == 0) {
                        listener.onSuccess(parseZxid(key, responseJson.getString(StringDecoder.decode(""))));
                    } else {
                        listener.onFailed(code, message);
                    }
                }
                listenersByKey.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            for (String key : listenersByKey.keySet()) {
                for (ZXIDListener listener : listenersByKey.remove(key)) {
                    // 10000 is reported for an unparseable response to every listener still
                    // registered.
                    listener.onFailed(10000, e.getMessage());
                }
            }
        }
    }
}
