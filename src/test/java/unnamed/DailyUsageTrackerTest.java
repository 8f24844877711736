/*
 * Tests DailyUsageTracker.reportUsage against a first-launch time stored in MMKV through
 * PreferenceStore. A launch an hour after the first one is counted. A launch once more than a day
 * has passed closes the daily window and leaves the count unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyUsageTrackerTest {

    @Test
    public void launchesCountOnlyInTheFirstDay() {
        // MMKV must be initialised before PreferenceStore reads or writes anything.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the count and the timestamp keys are hidden (blank), so they share one slot: the test sets the
        // first-launch time before each launch
        long now = System.currentTimeMillis();
        PreferenceStore.putLong(DailyUsageTracker.timestampKey, now - 3600_000L);
        DailyUsageTracker.reportUsage();
        assertEquals(1, DailyUsageTracker.launchCount);

        // 25 hours is past one day, so this launch closes the window instead of adding to the
        // count of 1.
        PreferenceStore.putLong(DailyUsageTracker.timestampKey, now - 25 * 3600_000L);
        DailyUsageTracker.reportUsage();
        assertFalse(DailyUsageTracker.dailyWindowOpen);
        assertEquals(1, DailyUsageTracker.launchCount);
    }
}
