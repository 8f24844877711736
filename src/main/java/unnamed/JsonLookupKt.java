/*
 * Hands a JsonRequest2 to JsonCacheHelper.getOrLoad with fixed extra arguments, either directly or
 * through resolveJson.
 */
package unnamed;

public final class JsonLookupKt {

    public static JsonRequest2 lookupJson(JsonRequest2 request) {
        return JsonCacheHelper.getOrLoad(request, false, 1, null);
    }

    public static JsonRequest2 resolveJson(JsonRequest2 request) {
        return lookupJson(request);
    }
}
