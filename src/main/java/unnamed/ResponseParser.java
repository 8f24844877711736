/*
 * parse searches the fields of a network's ad object for a JSONObject that has the key, using one
 * shared ReferencePathFinder for all calls.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

/** Log output of the reflective finders; parse finds an ad's own JSON inside a network's ad object. */
public final class ResponseParser {
    private static final ReferencePathFinder FINDER = new ReferencePathFinder(6);

    public static void log(String message) {
        Log.d("ResponseParser", message);
    }

    /** The JSON object holding key, found along the fields of the network's ad object (the path is kept per class); null for none */
    public static Object parse(String key, Object ad) {
        if (ad == null) {
            return null;
        }
        return FINDER.find(ad, new ClassMatcherSource<Object>() {
            @Override
            public Object match(Object value, Class<?> clazz) {
                return value instanceof JSONObject && ((JSONObject) value).has(key) ? value : null;
            }

            @Override
            public boolean shouldSkip(Class<?> clazz) {
                // Arrays and classes under java. or android. are marked to skip;
                // org.json.JSONObject's name starts with neither, so it is not among them.
                return clazz.isArray() || clazz.getName().startsWith("java.") || clazz.getName().startsWith("android.");
            }
        });
    }
}
