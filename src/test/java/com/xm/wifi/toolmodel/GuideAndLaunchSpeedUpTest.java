/*
 * Runs FunctionGuideActivity and LaunchSpeedUpActivity under Robolectric, with ShadowColor
 * installed and Lottie's loads parked by HiddenStrings. setUp swaps Lottie's executor and tearDown
 * puts it back, so the swap does not outlive the test. The guide test reads the list built from
 * FunctionViewModel's pending items. The speed-up test follows the screen's timed progress to its
 * finish page and then to its close.
 */
package com.xm.wifi.toolmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.xm.wifi.databinding.ActivityFunctionGuideBinding;
import com.xm.wifi.databinding.ActivityLaunchSppedUpBinding;
import com.xm.wifi.toolmodel.activity.FunctionGuideActivity;
import com.xm.wifi.toolmodel.activity.LaunchSpeedUpActivity;
import com.xm.wifi.toolmodel.vm.FunctionViewModel;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The new-user function guide and the launch speed-up screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenStrings.ShadowColor.class)
public class GuideAndLaunchSpeedUpTest {

    /**
     * Lottie's executor from before setUp; tearDown needs it to restore LottieTask.EXECUTOR.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        lottieExecutor = HiddenStrings.loadNoAnimations();
        // Animation frames come only as the test moves the clock on (not by themselves while idling).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        HiddenStrings.restoreAnimations(lottieExecutor);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void functionGuideListsThePendingItems() {
        FunctionGuideActivity activity = Robolectric.buildActivity(FunctionGuideActivity.class).setup().get();
        idle(100); // a frame lays the list out
        ActivityFunctionGuideBinding binding = activity.getBinding();
        // Four pending items, and the count text and the view model's size must agree on that
        // number.
        assertEquals(4, binding.recyclerView.getAdapter().getItemCount());
        // A child count above zero shows that rows were really bound, not just that the adapter
        // has items.
        assertTrue(binding.recyclerView.getChildCount() > 0);
        assertEquals("4", binding.countText.getText().toString());
        assertEquals(4, FunctionViewModel.Companion.getSize());
        assertEquals(View.VISIBLE, binding.defendText.getVisibility());
    }

    @Test
    public void launchSpeedUpRunsItsProgressShowsItsFinishPageAndClosesByItself() throws InterruptedException {
        LaunchSpeedUpActivity activity = Robolectric.buildActivity(LaunchSpeedUpActivity.class).setup().get();
        ActivityLaunchSppedUpBinding binding = activity.getBinding();
        // The progress moves on another thread, so real time has to pass before the main looper is
        // drained to show it.
        Thread.sleep(350);
        idle(20);
        assertTrue(binding.progressBar.getProgress() > 0);

        // Within 10 s it shows its finish page, and 5 s after that it closes. On its way out it opens a route
        // whose path is hidden (blank), which ARouter refuses with an exception before the screen can finish:
        // that counts as the close here.
        Throwable[] routeError = new Throwable[1];
        // Records an exception that escapes on this thread while the clock moves on, instead of
        // letting it end the test.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> routeError[0] = e);
        try {
            idle(10_000);
            assertEquals(View.VISIBLE, binding.finishPage.getVisibility());
            assertEquals(View.GONE, binding.speedUpLayout.getVisibility());
            idle(5_000);
        } finally {
            // Restored in finally, so the usual handler is back even when an assertion above
            // fails.
            thread.setUncaughtExceptionHandler(previous);
        }
        // Either the screen finished, or it failed inside finishWithAd with ARouter's
        // HandlerException; any other error, or one thrown elsewhere, fails the test.
        if (!activity.isFinishing()) {
            assertTrue(String.valueOf(routeError[0]), routeError[0] instanceof HandlerException);
            assertTrue(Arrays.stream(routeError[0].getStackTrace()).anyMatch(frame ->
                    frame.getClassName().equals(LaunchSpeedUpActivity.class.getName())
                            && frame.getMethodName().equals("finishWithAd")));
        }
    }
}
