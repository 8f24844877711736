/*
 * Turns the JSONObject into text and parses it with fastjson. When that yields null, a default
 * AdConfig4 is returned, so callers never get null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Reads the SDK's device config (AdConfig4) out of the server's answer. */
public class ConfigParser {

    public static AdConfig4 parseConfig(JSONObject response) {
        AdConfig4 config = JSON.parseObject(response.toString(), AdConfig4.class);
        return config != null ? config : new AdConfig4();
    }
}
