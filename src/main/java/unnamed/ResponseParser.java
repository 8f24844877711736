package unnamed;

import android.util.Log;

import org.json.JSONObject;

/** Log output of the reflective finders; finds the JSON an SDK's ad object keeps among its fields. */
public final class ResponseParser {
    private static final ReferencePathFinder FINDER = new ReferencePathFinder(6);

    /** The JSON object holding key that the ad object reaches through its fields (the path is kept per class), or null. */
    public static Object parse(String key, Object ad) {
        if (ad == null) {
            return null;
        }
        ClassMatcherSource<Object> source = new ClassMatcherSource<Object>() {
            @Override
            public Object match(Object value, Class<?> clazz) {
                return value instanceof JSONObject && ((JSONObject) value).has(key) ? value : null;
            }

            @Override
            public boolean shouldSkip(Class<?> clazz) {
                String name = clazz.getName();
                return clazz.isPrimitive() || clazz.isArray() || name.startsWith("java.") || name.startsWith("android.");
            }
        };
        Object found = FINDER.findCached(ad, source);
        return found != null ? found : FINDER.searchAndCache(ad, source);
    }

    public static void log(String message) {
        Log.d("ResponseParser", message);
    }
}
