/*
 * Tests BidCache, which keeps one bid record per ad-type key. Within a session the record with the
 * highest ecpm wins. A new session replaces the record even at a lower price, and a bid with no
 * source session id is ignored. markShowed flags a record only when both session and source match.
 * buildReportMap returns null for a missing key and for a record older than a day, and it removes
 * that old record from the map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.component.beans.BidRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BidCacheTest {
    private BidCache cache;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        cache = new BidCache();
    }

    @Test
    public void keepsTheBestBidOfASessionAndTheLatestSession() {
        long now = System.currentTimeMillis();
        cache.saveBid(false, "s1", "mx1", "gdt", "pk", 3, 5.0, "", false, now);
        // In the same session a lower ecpm, 4.0 against 5.0, leaves the mx1 record in place.
        cache.saveBid(false, "s1", "mx2", "csj", "pk", 3, 4.0, "", false, now);
        assertEquals("mx1", cache.bidRecords.get(3).sourceSessionId);
        cache.saveBid(false, "s1", "mx3", "csj", "pk", 3, 6.0, "", false, now);
        assertEquals(6.0, cache.bidRecords.get(3).ecpm, 0);
        // Session s2 replaces s1 even though its ecpm of 1.0 is lower. The newest session counts,
        // not the best price.
        cache.saveBid(false, "s2", "mx4", "ks", "pk", 3, 1.0, "", false, now);
        assertEquals("s2", cache.bidRecords.get(3).sessionId);
        // A null source session id is ignored even with the highest ecpm, 9.0, so s2 remains.
        cache.saveBid(false, "s3", null, "ks", "pk", 3, 9.0, "", false, now);
        assertEquals("s2", cache.bidRecords.get(3).sessionId);
    }

    @Test
    public void marksTheShowOfTheRecordedSourceOnly() {
        cache.saveBid(false, "s1", "mx1", "gdt", "pk", 4, 5.0, "", false, System.currentTimeMillis());
        // The session matches but the source id differs, so the record stays unshown.
        cache.markShowed("s1", "other", 4);
        assertFalse(cache.bidRecords.get(4).isShowed);
        cache.markShowed("s1", "mx1", 4);
        assertTrue(cache.bidRecords.get(4).isShowed);
    }

    @Test
    public void reportsFreshRecordsAndDropsThoseOlderThanADay() {
        long now = System.currentTimeMillis();
        cache.saveBid(false, "s1", "mx1", "gdt", "pk", 5, 5.0, "", false, now);
        // The record is put in the map directly with a time two days ago, which is past the
        // one-day limit that saveBid would not produce here.
        cache.bidRecords.put(6, new BidRecordBean("s1", "mx1", "gdt", "pk", 6, 5.0, "", false, now - TimeUnit.DAYS.toMillis(2)));
        assertNotNull(cache.buildReportMap(5, true));
        // An expired record yields no report and is removed from the map, as the next assertion
        // checks.
        assertNull(cache.buildReportMap(6, true));
        assertNull(cache.bidRecords.get(6));
        // A key that was never saved also gives null.
        assertNull(cache.buildReportMap(7, true));
    }
}
