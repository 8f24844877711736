/*
 * Runs LaunchActivity under Robolectric from four starting states and checks where each one leads.
 * The routes are: on to MainActivity with the launch's extras, into the pending state, to the push
 * and widget requests, or to a splash ad shown before the main screen. The launch's requests
 * answer off the main thread, so each test runs the main looper and sleeps in a bounded loop until
 * the effect shows. The state these tests change lives in static stores, so every test puts back
 * what it changed, and forgetCachedValue clears the stored value after each one.
 */
package com.calvevan.major.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.calvevan.major.module.main.MainActivity;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adunit.AdUnitTypes;
import com.telravik.tool.network.response.IResponse;
import com.xm.push.model.LocalPushModel;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdChainTest;
import unnamed.AdCacheUtils;
import unnamed.AppLauncher;
import unnamed.FeatureFlags;
import unnamed.HiddenValues;
import unnamed.PreferenceStore;
import unnamed.PrefsStore;
import unnamed.WidgetEnabler;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** Runs the main looper until the activity has started another one (requests answer on other threads). */
    static Intent awaitNextStarted(LaunchActivity activity) throws InterruptedException {
        // Waits 10 s of real time. null comes back if nothing started by then, and the callers
        // turn that into an assertion failure.
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the intent off Robolectric's queue of started activities, so a later call
            // won't see it again.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        return next;
    }

    @After
    public void forgetCachedValue() {
        // Runs after every test, so one test's stored value and fetch flag can't send the next
        // test down the stored-value path.
        PrefsStore.cachedValue = null;
        PrefsStore.shouldFetch = true;
    }

    /** First run (no stored value): the device request fails, and the launch goes on to the main screen. */
    @Test
    public void firstRunGoesOnToTheMainScreenWhenTheDeviceRequestFails() throws Exception {
        // The extra shows whether the launch's extras are passed on to the main screen.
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
        // With a value stored, the launch takes the config chain instead of the first-run device
        // request.
        PrefsStore.setCachedValue("stored-value");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent next = awaitNextStarted(activity);

        assertNotNull("the launch started no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the flow reached the eCPM check", 1, PreferenceStore.getInt("ad_display_count", 0));
        assertTrue(PrefsStore.isPending());
        assertTrue(!FeatureFlags.isEnabled());
    }

    /**
     * The server's answers (its host is hidden: the test gives them) turn notifications on and take the app out of
     * its pending state; the flow then starts the local push and the widget requests, which the app's start skipped.
     */
    @Test
    public void theServersFlagsStartThePushAndTheWidgetRequests() throws Exception {
        // The current manager is kept so that finally can put it back; otherwise later tests would
        // get this test's answers.
        AppLauncher.LaunchManager manager = AppLauncher.getManager();
        // Replaces AppLauncher's manager field. fetchConfig and checkEnabled then answer at once,
        // inside the call, without any request.
        HiddenValues.give(AppLauncher.class, "manager", new AppLauncher.LaunchManager() {
            @Override
            public void fetchConfig(IResponse<JSONObject> response) {
                JSONObject config = new JSONObject();
                config.put("", true); // notifications on, under their hidden key
                response.onSuccess(config);
            }

            @Override
            public void checkEnabled(Context context, IResponse<Boolean> response) {
                response.onSuccess(false);
            }
        });
        PrefsStore.setCachedValue("stored-value");
        // The test starts pending, so leaving that state can only come from the answers above.
        PrefsStore.markPending(true);
        // true stands for widget requests that have not yet run; the flow sets it to false once
        // they have, and that ends the wait below.
        WidgetEnabler.isFirstRun = true;
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            // Up to 500 rounds of 20 ms, about 10 s, stopping as soon as the widget requests have
            // run.
            for (int i = 0; i < 500 && WidgetEnabler.isFirstRun; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(LocalPushModel.isPushEnabled());
            assertFalse("the widget requests ran", WidgetEnabler.isFirstRun);
        } finally {
            // Puts back the manager, turns notifications and push off, and makes the app pending
            // again, so later tests start from the defaults this test changed.
            HiddenValues.give(AppLauncher.class, "manager", manager);
            PrefsStore.setNotifyEnabled(false);
            LocalPushModel.setPushEnabled(false);
            PrefsStore.markPending(true);
        }
    }

    /**
     * Out of its pending state (the server's answers given as above), the launch shows the splash ad: its position
     * (whose id SplashAdLoader leaves blank) has a Baidu splash in its cached config, which the network's stand-in
     * fills and shows over the launch screen; when the splash's time is up the launch goes on to the main screen.
     */
    @Test
    public void theSplashAdShowsOverTheLaunchScreenThenTheMainScreenFollows() throws Exception {
        AdChainTest.giveAdNetworks();
        // the hidden store names and keys are blank, like this position's id: the test keeps the positions apart
        HiddenValues.give(AdCacheUtils.class, "POSITION_STORE", "positions");
        // Saves a position whose only item is a Baidu splash, then reads it back and saves it
        // again typed as SPLASH.
        AdChainTest.givePositionConfig("", List.of(AdChainTest.baiduItem("splash-id", 9, 1)), List.of());
        PositionConfigBean splashPosition = AdCacheUtils.getPositionConfig("");
        splashPosition.setAdPositionType(AdUnitTypes.SPLASH);
        AdCacheUtils.savePositionConfig("", splashPosition);
        AppLauncher.LaunchManager manager = AppLauncher.getManager();
        HiddenValues.give(AppLauncher.class, "manager", new AppLauncher.LaunchManager() {
            @Override
            public void fetchConfig(IResponse<JSONObject> response) {
                JSONObject config = new JSONObject();
                config.put("", true);
                response.onSuccess(config);
            }

            @Override
            public void checkEnabled(Context context, IResponse<Boolean> response) {
                response.onSuccess(false);
            }
        });
        PrefsStore.setCachedValue("stored-value");
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The launch screen is the content's only child at first, so a second child means the
            // splash's view was added over it. The wait lasts up to 500 rounds of 20 ms.
            for (int i = 0; i < 500 && content.getChildCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("the splash's view is over the launch screen", 2, content.getChildCount());
            // No activity has started yet: the launch waits while the splash shows.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Ten simulated seconds are run, long enough for the splash's time to run out and for
            // the launch to go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull("the launch started no activity", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            // The same clean-up as in the previous test, and the position store's name is put back
            // as well.
            HiddenValues.give(AppLauncher.class, "manager", manager);
            HiddenValues.give(AdCacheUtils.class, "POSITION_STORE", "");
            PrefsStore.setNotifyEnabled(false);
            LocalPushModel.setPushEnabled(false);
            PrefsStore.markPending(true);
        }
    }
}
