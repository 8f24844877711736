/*
 * Holds, per key, the ZXIDChangedListener instances waiting for an id, and answers them when
 * ZxidParser delivers a result. onResult reads a status code, and when it is 0 turns the returned
 * id into a per-key value with parseZxid and hands it to each listener under that key. Each key is
 * removed after its list is handled, so a listener is called at most once.
 */
package com.zx.net;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class IdListenerStore extends ZxidParser {

    public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> listeners;

    public IdListenerStore() {
        listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void onResult(String json) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt(StringDecoder.decode(""));

            // ConcurrentHashMap key iteration tolerates the removals below without
            // ConcurrentModificationException.
            for (String key : listeners.keySet()) {
                final LinkedList<ZXIDChangedListener> list = listeners.get(key);
                for (ZXIDChangedListener listener : list) {
                    // When the code is not 0 the listeners are dropped without being called.
                    if (code == 0) {
                        String zxid = jsonObject.getString(StringDecoder.decode(""));
                        final String parsed = parseZxid(key, zxid);
                        listener.onChange(parsed);
                    }
                }
                listeners.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
