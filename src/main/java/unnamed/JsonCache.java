/*
 * Entries live in one static ConcurrentHashMap. A put with an existing key replaces its value, and
 * null keys or values are ignored because that map rejects nulls.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面间传递的JSON数据，按key暂存，页面用完后清除
 */
public class JsonCache {

    private static final Map<String, JSONObject> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, JSONObject value) {
        if (key == null || value == null) {
            return;
        }
        CACHE.put(key, value);
    }

    public static void clear(String key) {
        if (key != null) {
            CACHE.remove(key);
        }
    }
}
