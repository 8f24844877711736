/*
 * Keeps one static, replaceable JSONObject; getSharedJson returns the current instance, not a
 * copy.
 */
package unnamed;

import org.json.JSONObject;

public class SharedJsonHolder {
    public static JSONObject sharedJson = new JSONObject();

    public static JSONObject getSharedJson() {
        return sharedJson;
    }

}
