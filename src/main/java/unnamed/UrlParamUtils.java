/*
 * Edits query parameters of a URL string. replaceParam rewrites one key's value with a regex built
 * around the quoted key, and mergeQueryParams uses it for keys that already have a non-empty
 * value. The remaining keys are appended through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    // rewrites the value of a parameter that is already in the url
    public static String replaceParam(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // Pattern.quote makes the key match literally, and Matcher.quoteReplacement keeps a $
            // or backslash in key or value from being read as a group reference.
            url = url.replaceAll(StringDecoder.decode("") + Pattern.quote(key) + StringDecoder.decode(""), Matcher.quoteReplacement(key + StringDecoder.decode("") + value));
        }

        return url;
    }

    // parameters already present are replaced, the others are appended
    public static String mergeQueryParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Map<String, String> paramToAppend = new HashMap<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key that is present but has an empty value counts as absent here, so it is
            // appended rather than replaced.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                paramToAppend.put(key, entry.getValue());
            } else {
                url = replaceParam(url, key, entry.getValue());
            }
        }

        if (paramToAppend.size() > 0) {
            // Re-parses url because the replacements above may have changed it.
            // appendQueryParameter encodes keys and values, so a b becomes a%20b, and the append
            // order follows HashMap iteration, not the order of params.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

            for (Map.Entry<String, String> entry : paramToAppend.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            url = uriBuilder.toString();
        }

        return url;
    }
}
