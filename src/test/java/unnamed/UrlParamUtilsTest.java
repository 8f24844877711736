/*
 * Checks that UrlParamUtils.mergeQueryParams keeps the URL's existing id parameter and appends the
 * two parameters from the map that the URL lacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric provides a working android.net.Uri, which plain JVM unit tests do not have.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlParamUtilsTest {
    @Test
    public void mergeAppendsParametersTheUrlLacks() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("channel", "store");
        params.put("version", "2");

        Uri merged = Uri.parse(UrlParamUtils.mergeQueryParams("https://host.test/page?id=7", params));

        assertEquals("7", merged.getQueryParameter("id"));
        assertEquals("store", merged.getQueryParameter("channel"));
        assertEquals("2", merged.getQueryParameter("version"));
    }
}
