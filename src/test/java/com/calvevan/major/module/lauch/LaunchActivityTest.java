package com.calvevan.major.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvevan.major.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FeatureFlags;
import unnamed.PreferenceStore;
import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** Runs the main looper until the activity has started another one (requests answer on other threads). */
    static Intent awaitNextStarted(LaunchActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        return next;
    }

    @After
    public void forgetCachedValue() {
        PrefsStore.cachedValue = null;
        PrefsStore.shouldFetch = true;
    }

    /** First run (no stored value): the device request fails, and the launch goes on to the main screen. */
    @Test
    public void firstRunGoesOnToTheMainScreenWhenTheDeviceRequestFails() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("shortcut", "kept");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();

        Intent next = awaitNextStarted(activity);

        assertNotNull("the launch started no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kept", next.getStringExtra("shortcut"));
        assertTrue(activity.isFinishing());
        assertEquals("the first-run error path records no splash display",
                0, PreferenceStore.getInt("ad_display_count", 0));
    }

    /**
     * With a stored value the flow runs the consent flag, config, remote config, enabled check and eCPM
     * config requests; all fail, so the app stays pending and the splash hands on to the main screen.
     */
    @Test
    public void storedValueRunsTheConfigChainAndStaysPending() throws Exception {
        PrefsStore.setCachedValue("stored-value");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent next = awaitNextStarted(activity);

        assertNotNull("the launch started no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the flow reached the eCPM check", 1, PreferenceStore.getInt("ad_display_count", 0));
        assertTrue(PrefsStore.isPending());
        assertTrue(!FeatureFlags.isEnabled());
    }
}
