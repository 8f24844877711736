/*
 * Checks AdPlatformFilter against per-platform switches the test writes into the MMKV store the
 * filter opens. "csj", whose upper-case key is false, is filtered. "gdt", set true, stays, and
 * "baidu", with no key, stays. MMKV must be initialised before the store is opened.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dispatcher's platform filter: a platform switched off in the store (kept by platform name in capitals)
 * leaves the loader chain; a platform with no switch stays in it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformFilterTest {

    /**
     * Only the platform and an ad id are set, so the filter's decision can rest on the platform
     * alone.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("ad-1");
        return item;
    }

    @Test
    public void platformSwitchedOffIsFilteredOthersStay() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the store's id is hidden and stays blank, as the filter opens it
        MmkvFactory.getMmkv(StringDecoder.decode("")).encode("CSJ", false);
        MmkvFactory.getMmkv(StringDecoder.decode("")).encode("GDT", true);

        AdFilter filter = new AdPlatformFilter();
        // The lower-case names are matched against the upper-case keys written above, as these
        // asserts require.
        assertTrue(filter.shouldFilter(item("csj")));
        assertFalse(filter.shouldFilter(item("gdt")));
        assertFalse(filter.shouldFilter(item("baidu")));
    }
}
