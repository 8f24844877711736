/*
 * Builds a two-field JSON object from a code and a message. A put failure is logged, and whatever
 * was written so far is still returned, so a JSON string always comes back.
 */
package com.zx.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/** The SDK's answer JSON for a code and message (the field names are the hidden ones its readers use). */
public class JsonBody {

    public static String buildJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            AppLogger.logThrowable(e);
        }
        return json.toString();
    }
}
