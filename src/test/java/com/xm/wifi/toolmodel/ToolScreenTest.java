/*
 * Tests WiFiSafeActivity and FunctionViewModel. Each test starts from reset guide items and parked
 * Lottie loads, and moves the paused main looper on by hand, also sleeping where work runs on
 * other threads. Screens are opened through open so that tearDown can clear their view models. Two
 * tests reach the result page through reachResult, which calls showResult itself when the reward
 * ad's failed load leaves the loading panel up. Two others register a cached ad config so that the
 * reward ad shows and moves the page on by itself. The guide tests rely on FunctionViewModel's
 * static item list, which setUp resets.
 */
package com.xm.wifi.toolmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.wifi.R;
import com.xm.wifi.databinding.ActivityWifiSafeBinding;
import com.xm.wifi.toolmodel.activity.WiFiSafeActivity;
import com.xm.wifi.toolmodel.adapter.FunctionLoadingAdapter;
import com.xm.wifi.toolmodel.type.FunctionGuideItemType;
import com.xm.wifi.toolmodel.vm.FunctionViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AdChainTest;
import unnamed.BidCache;
import unnamed.HiddenValues;
import unnamed.StringDecoder;

import kotlin.Unit;

/** A tool screen's run (progress, loading list, result page) and the guide mode that leads on to the next item. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenStrings.ShadowColor.class)
public class ToolScreenTest {

    private Executor lottieExecutor;
    /** Screens opened by a test; their view models are cleared after it, so that their progress stops. */
    private final List<WiFiSafeActivity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        lottieExecutor = HiddenStrings.loadNoAnimations();
        // Animation frames come only as the test moves the clock on (not by themselves while idling).
        ShadowChoreographer.setPaused(true);
        // The guide items live in the companion object, so without this reset one test's removals
        // would carry into the next.
        FunctionViewModel.Companion.resetItems();
    }

    @After
    public void tearDown() {
        for (WiFiSafeActivity screen : opened) {
            // Clearing the store calls onCleared on each view model, which stops the still-running
            // progress from reaching later tests.
            screen.getViewModelStore().clear();
        }
        HiddenStrings.restoreAnimations(lottieExecutor);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The result page comes once the reward ad, loaded after 3 s, has shown. In this build the ad's placement is
     * hidden (blank) and its load fails, which the screen leaves unhandled: then the test ends the ad's part as
     * the ad's callbacks would.
     */
    private WiFiSafeActivity open(Intent intent) {
        // A null intent builds the screen with Robolectric's default intent, carrying no extras.
        WiFiSafeActivity screen = Robolectric.buildActivity(WiFiSafeActivity.class, intent).setup().get();
        opened.add(screen);
        return screen;
    }

    private static void reachResult(WiFiSafeActivity activity) {
        // 3200 ms passes the 3 s at which the reward ad is loaded.
        idle(3200);
        // The loading panel is still up only when the ad's part did not end it; showResult is then
        // called once, and never when the page has already moved on.
        if (activity.getBinding().loadingLayout.getRoot().getVisibility() == View.VISIBLE) {
            activity.showResult();
        }
        // One more short idle lets the result page's view changes run.
        idle(20);
    }

    @Test
    public void aToolScreenRunsItsProgressAndLoadingListThenShowsItsResult() throws InterruptedException {
        WiFiSafeActivity activity = open(null);
        ActivityWifiSafeBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.loadingLayout.getRoot().getVisibility());
        assertEquals(View.GONE, binding.finishPage.getVisibility());

        // The progress counts on a background dispatcher, one step each 100 ms.
        Thread.sleep(350);
        idle(20);
        // Only above zero: the exact value depends on how much real time the sleep took.
        assertTrue(binding.loadingLayout.progressBar.getProgress() > 0);
        // The loading list marks its items done one after another, 1-2 s each.
        idle(2100);
        FunctionLoadingAdapter list = (FunctionLoadingAdapter) binding.loadingLayout.recyclerView.getAdapter();
        // After 2.1 s more the first item must be done, since an item takes at most 2 s.
        assertFalse(list.getItems().get(0).isLoading());

        // Then the result page with its figures replaces the loading panel.
        reachResult(activity);
        assertEquals(View.GONE, binding.loadingLayout.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.finishPage.getVisibility());
        assertEquals(View.VISIBLE, binding.closeButton.getVisibility());
        TextView title = binding.finishPage.findViewById(R.id.title);
        // Any digit anywhere in the title passes, so the figure's exact value is not checked.
        assertTrue(title.getText().toString(), title.getText().toString().matches(".*\\d+.*"));
    }

    /**
     * With its position's config in the cache (the screen's placement is hidden, so blank), the reward ad loads on
     * the Baidu network, shows, and its reward and close bring the result page, with no help from the test.
     */
    @Test
    public void theRewardAdLoadsFromTheCachedConfigShowsAndItsEndBringsTheResult() throws Exception {
        // The networks are given before the config that names one of them.
        AdChainTest.giveAdNetworks();
        // the bid records' key is as hidden as the placement, so the two would be one key: the test gives the former
        HiddenValues.give(BidCache.class, "kvKey", "bid-records");
        // Stored under the position id decoded from the blank string, the same one the screen's
        // placement decodes to.
        AdChainTest.givePositionConfig(StringDecoder.decode(""), List.of(AdChainTest.baiduItem("reward-slot", 5, 1)), List.of());
        WiFiSafeActivity activity = open(null);
        ActivityWifiSafeBinding binding = activity.getBinding();

        idle(3200);
        // Up to 500 rounds of a 10 ms sleep and a 20 ms idle, stopping once the finish page shows.
        for (int i = 0; i < 500 && binding.finishPage.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(20);
        }

        assertEquals(View.VISIBLE, binding.finishPage.getVisibility());
        assertEquals(View.GONE, binding.loadingLayout.getRoot().getVisibility());
    }

    /** As its reward ad shows (onAdImpression), the tool screen's page finishes; again at the ad's reward and close. */
    @Test
    public void theToolScreensPageFinishesWhenItsRewardAdShows() throws Exception {
        AdChainTest.giveAdNetworks();
        AdChainTest.givePositionConfig("tool-reward", List.of(AdChainTest.baiduItem("reward-slot", 5, 1)), List.of());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the Kotlin callback count calls the test reads afterwards.
        int[] finishes = new int[1];

        // The callback returns Unit.INSTANCE because it is a Kotlin function type.
        new FunctionViewModel().loadAndShowRewardAd(activity, "tool-reward", () -> {
            finishes[0]++;
            return Unit.INSTANCE;
        });
        idle(3200);
        // Stops once three calls are counted; the assertion then wants exactly three, so a fourth
        // arriving before the loop ends fails.
        for (int i = 0; i < 500 && finishes[0] < 3; i++) {
            Thread.sleep(10);
            idle(20);
        }

        assertEquals(3, finishes[0]);
    }

    @Test
    public void inGuideModeTheResultPageOffersTheNextPendingGuideItem() {
        // With WIFI_DEFEND gone there is still a next pending item; the boolean extra under the
        // decoded blank key puts the screen in guide mode.
        FunctionViewModel.Companion.removeItem(FunctionGuideItemType.TYPE_WIFI_DEFEND);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiFiSafeActivity.class)
                .putExtra(StringDecoder.decode(""), true);
        WiFiSafeActivity activity = open(intent);
        reachResult(activity);
        ActivityWifiSafeBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.guideFinishPage.getVisibility());
        assertEquals(View.GONE, binding.finishPage.getVisibility());
        // The container showing means the guide result page is offering the next pending item.
        assertEquals(View.VISIBLE, binding.guideFinishPage.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void theNextGuideIsTheFirstPendingItemAndOpeningItTakesItOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionViewModel viewModel = new FunctionViewModel();
        // Out of four items, removing WIFI_DEFEND leaves three, with WIFI_SAFE first.
        FunctionViewModel.Companion.removeItem(FunctionGuideItemType.TYPE_WIFI_DEFEND);

        viewModel.showGuideItem(activity, true, "");
        idle(20);
        FunctionViewModel.GuideItem next = viewModel.getGuideItemData().getValue();
        assertEquals(FunctionGuideItemType.TYPE_WIFI_SAFE, next.getType());

        // The item is taken off before the blank route throws: size goes from 3 to 2, and
        // SIGNAL_OPT moves to the front.
        try {
            viewModel.onGuideClicked(next, true, "");
        } catch (RuntimeException blankRoute) {
            // the route path it opens is hidden (blank), which ARouter refuses
        }
        assertEquals(2, FunctionViewModel.Companion.getSize());
        assertEquals(FunctionGuideItemType.TYPE_SIGNAL_OPT, FunctionViewModel.Companion.getFirstItemType());
    }
}
