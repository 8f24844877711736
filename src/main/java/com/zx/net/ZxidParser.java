/*
 * Base for the id-result dispatchers: subclasses handle a raw server answer, and parseZxid takes
 * one id type out of an id field that may be plain text or JSON.
 */
package com.zx.net;

import org.json.JSONObject;

/** Base of the id-result dispatchers: takes a server answer, and an id type's value out of the id field. */
public abstract class ZxidParser {

    public abstract void onResult(String response);

    /** The id field holds either the id or a JSON object of ids by type. */
    public String parseZxid(String key, String zxid) {
        try {
            // For example, key "a" with {"a":"x"} gives x, and a JSON object without "a" gives the
            // whole text back.
            return new JSONObject(zxid).optString(key, zxid);
        } catch (Exception e) {
            // Text that is not a JSON object comes back unchanged.
            return zxid;
        }
    }
}
