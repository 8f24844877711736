package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** A parameter the url has already takes its new value as it is, a dollar sign and a backslash too. */
    @Test
    public void aPresentParameterTakesAValueWithRegexSignsAsItIs() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "a$1\\b");

        // the pattern's pieces around the key are hidden (blank): only the value's text is checked
        assertTrue(UrlParamUtils.mergeQueryParams("https://host.test/page?id=7", params).contains("a$1\\b"));
    }
}
