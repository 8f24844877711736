/*
 * Calls PermissionTipPolicy.showTipIfNeeded repeatedly on one activity and checks both its boolean
 * answer and the dialog it shows. setUp gives the policy its two preference keys and resets the
 * PrefsStore state before building the activity, so each test starts with no stored count and with
 * the launch flow's config settled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.calvevan.major.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The permission compliance tip: at most twice a day, again the next day, never once the user consented. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTipPolicyTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The count and the last-shown time are kept under two hidden keys: given apart here.
        HiddenValues.give(PermissionTipPolicy.class, "SP_KEY_SHOW_COUNT", "tip_show_count");
        HiddenValues.give(PermissionTipPolicy.class, "SP_KEY_LAST_SHOW_TIME", "tip_last_show_time");
        PrefsStore.markPending(false); // as the launch flow leaves it once the app's config has come
        PrefsStore.cachedValue = null; // no device config stored yet (another test may have left one in memory)
        PrefsStore.shouldFetch = true;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showsTwiceADayAndAgainTheNextDay() {
        assertTrue(PermissionTipPolicy.showTipIfNeeded(activity, 1));
        assertNotNull(ShadowDialog.getLatestDialog());
        // The second call on the same day still shows the tip.
        assertTrue(PermissionTipPolicy.showTipIfNeeded(activity, 1));
        // A third call that day returns false, because the limit is two.
        assertFalse(PermissionTipPolicy.showTipIfNeeded(activity, 1));

        // Moving the last-shown time back by 86,400,000 ms (one day) makes the next call count as
        // a new day, so the tip shows again.
        PreferenceStore.putLong("tip_last_show_time", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        assertTrue(PermissionTipPolicy.showTipIfNeeded(activity, 1));
    }

    @Test
    public void consentingStopsTheTip() {
        assertTrue(PermissionTipPolicy.showTipIfNeeded(activity, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the tv_open button closes the dialog, and every later call for type 2 returns
        // false.
        dialog.findViewById(R.id.tv_open).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PermissionTipPolicy.showTipIfNeeded(activity, 2));
    }
}
