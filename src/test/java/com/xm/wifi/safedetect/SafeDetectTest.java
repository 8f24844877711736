/*
 * Follows the safety detection page from its route to its result. CommonPageService turns the
 * fragment's own route into a start of ARouterShellActivity. The shell is built from that intent
 * and hosts SafeDetectFragment in android.R.id.content. The test then moves the paused clock on in
 * 100 ms steps through the detection list, comparing each status with the detect_items string
 * array, one entry per check.
 */
package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.page.CommonPageService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The safety detection page opens in the router shell and runs its detection list item by item to its result. */
@RunWith(RobolectricTestRunner.class)
public class SafeDetectTest {

    @Test
    public void opensInTheShellAndRunsItsListToTheResult() {
        // Animation frames come only as the test moves the clock on (not by themselves while idling).
        ShadowChoreographer.setPaused(true);
        // UtilsCode tracks the activities (ActivityUtils.getTopActivity) once set up for this test's app, as its
        // content provider does at the app's start.
        Utils.init(RuntimeEnvironment.getApplication());
        // The launch goes out from this started activity, which is why its shadow holds the
        // shell's intent below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route table's URLs are hidden (blank); a URL that is the fragment's own route opens it.
        String url = "/wifi/SafetyDetectFragment";
        CommonPageService pages = new CommonPageService();
        // The URL must be one the shell accepts before launching it.
        assertTrue(pages.checkLaunchARouterShellActivity(url));
        pages.launchARouterShellActivity(url);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ARouterShellActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the extras that choose the fragment reach the shell.
        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, started).setup().get();
        SafeDetectFragment page = (SafeDetectFragment) shell.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String[] checks = shell.getResources().getStringArray(R.array.detect_items);
        // A short idle lets the first check start; by then the adapter holds every check and the
        // status shows the first.
        idle(20);
        assertEquals(checks.length, page.adapter.getItemCount());
        assertEquals(checks[0], page.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.introView.getVisibility());

        // Each check spins its icon three times (1.5 s and the frames between), then the next one starts.
        idle(2000);
        assertEquals(checks[1], page.binding.statusText.getText().toString());
        // 2100 ms per check leaves room for every remaining check to finish, leaving the last
        // status shown.
        idle(2100L * checks.length);
        assertEquals(checks[checks.length - 1], page.binding.statusText.getText().toString());
        for (int i = 0; i < checks.length; i++) {
            // getChildAt(i) needs every row laid out, that is, the whole list must fit on the
            // screen.
            TextView text = page.binding.recyclerView.getChildAt(i).findViewById(R.id.tv_detect_content);
            assertEquals(checks[i], text.getText().toString());
        }
        assertEquals(View.VISIBLE, page.binding.contentView.getVisibility());
        assertEquals(View.GONE, page.binding.introView.getVisibility());
        // The interstitial's placement is hidden, so its load fails, and that shows the result.
        assertEquals(View.VISIBLE, page.binding.resultView.getVisibility());
        assertEquals(View.GONE, page.binding.tipView.getVisibility());
    }

    /** Moves the clock on in steps, each giving the animations their frames. */
    private static void idle(long millis) {
        // Moves in whole 100 ms steps, so a shorter request is rounded up: idle(20) advances 100
        // ms, while idle(2000) makes 20 steps.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
