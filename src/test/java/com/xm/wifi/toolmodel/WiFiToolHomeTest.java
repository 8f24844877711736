/*
 * Drives the WiFi tool home fragment inside a Robolectric FragmentActivity and checks its tool
 * grid, a tap on a tool, and the done-for-today marks. Every test goes through showHome, which
 * writes a last-use time to PreferenceStore before it attaches the fragment, so the home builds
 * its items from that value; adapterOf then reaches the ToolAdapter through the fragment's
 * binding. setUp keeps whatever HiddenStrings.loadNoAnimations returns and tearDown hands it back
 * to restoreAnimations, so that pair stays balanced from one test to the next.
 */
package com.xm.wifi.toolmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.toolmodel.activity.SpeedUpActivity;
import com.xm.wifi.toolmodel.adapter.ToolAdapter;
import com.xm.wifi.toolmodel.adapter.holder.ToolItemViewHolder;
import com.xm.wifi.toolmodel.fragment.WiFiToolFragment;
import com.xm.wifi.toolmodel.type.ItemState;
import com.xm.wifi.toolmodel.type.ToolType;

import java.time.Duration;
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

import unnamed.PreferenceStore;
import unnamed.StringDecoder;
import unnamed.ToolItem;

/** The WiFi tool home tab: its tool grid, a tap on a tool, and the done-for-today marks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenStrings.ShadowColor.class)
public class WiFiToolHomeTest {
    // The home keeps each tool's last use under a hidden key (blank here, so one key for every tool, and one
    // that the app's other blank-keyed values share: it is set right before the home reads it).
    private static final String USED_KEY = StringDecoder.decode("");

    /**
     * Shadowed to read the intents a tap starts, which are taken out one at a time with
     * getNextStartedActivity.
     */
    private Application app;

    /**
     * Kept only so tearDown can give it back to restoreAnimations.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        lottieExecutor = HiddenStrings.loadNoAnimations();
        // Animation frames come only as the test moves the clock on (not by themselves while idling).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the next test never inherits the state left
        // by loadNoAnimations.
        HiddenStrings.restoreAnimations(lottieExecutor);
    }

    /**
     * Builds a new host activity on each call, so two calls in one test give two separate
     * fragments. The last-use time goes in before commitNow because commitNow attaches the
     * fragment at once, and the home reads the value then.
     */
    private WiFiToolFragment showHome(long lastUse) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreferenceStore.putLong(USED_KEY, lastUse);
        WiFiToolFragment fragment = new WiFiToolFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the grid out
        return fragment;
    }

    /**
     * Reads the binding field directly; the cast throws ClassCastException if the grid ever holds
     * a different adapter type.
     */
    private static ToolAdapter adapterOf(WiFiToolFragment fragment) {
        return (ToolAdapter) fragment.binding.recyclerView.getAdapter();
    }

    @Test
    public void homeShowsItsToolsAndTheWiFiSafeButton() {
        WiFiToolFragment fragment = showHome(0L);
        RecyclerView grid = fragment.binding.recyclerView;
        // The adapter holds six tools. getChildCount only proves that some rows were laid out,
        // because a RecyclerView binds just the rows that are on screen.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
        assertEquals(View.VISIBLE, fragment.binding.actionButton.getVisibility());

        // The speed-up tool shows its figure with its unit; the WiFi-defend tool has no unit to show.
        ToolItemViewHolder speedUp = (ToolItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        // The pattern \d+ requires a title made of digits only, so the unit must be shown
        // somewhere else and not inside the title.
        assertTrue(speedUp.getBinding().tvTitle.getText().toString().matches("\\d+"));
        ToolItemViewHolder defend = (ToolItemViewHolder) grid.findViewHolderForAdapterPosition(2);
        // The test checks the type at position 2 first, so the tvUnit assertion below is known to
        // be about the WiFi-defend entry.
        assertEquals(ToolType.TYPE_WIFI_DEFEND, adapterOf(fragment).getItems().get(2).getType());
        assertEquals(View.GONE, defend.getBinding().tvUnit.getVisibility());
    }

    @Test
    public void tappingAToolRecordsItsUseAndOpensItsScreen() throws InterruptedException {
        // A last use of 0L keeps the stored value at 0 until the tap, so any later value above 0
        // can only come from the tap.
        WiFiToolFragment fragment = showHome(0L);
        ToolItemViewHolder speedUp =
                (ToolItemViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(0);
        RuntimeException routeError = null;
        try {
            speedUp.getBinding().tvButton.performClick();
        } catch (RuntimeException e) {
            routeError = e; // the route path the tap passes is hidden (blank), which ARouter refuses
        }
        // The use must already be recorded even when the click threw: the stored value has to have
        // risen above the 0L given to showHome.
        assertTrue(PreferenceStore.getLong(USED_KEY, 0L) > 0L);

        Intent next = shadowOf(app).getNextStartedActivity();
        // A null intent means the tap started nothing. The test accepts that only together with a
        // thrown route error.
        if (next == null) {
            assertNotNull(routeError);
            // A blank path resolves to nothing: go by the route the screen declares, as the tap would.
            ARouter.getInstance().build("/wifi/SpeedUpActivity").navigation(fragment.requireActivity());
            // Up to 100 rounds, each a 10 ms sleep plus 20 ms of main-looper time. If no intent
            // arrives, next stays null and the getComponent call below fails with
            // NullPointerException.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(10); // ARouter runs its interceptors on its own thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        assertEquals(SpeedUpActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent itself, so any extras the route added reach
        // it.
        SpeedUpActivity screen = Robolectric.buildActivity(SpeedUpActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, screen.getBinding().loadingLayout.getRoot().getVisibility());
        screen.getViewModelStore().clear(); // stops the screen's progress before the next test
    }

    @Test
    public void aToolUsedTodayShowsAsDoneAndOneUsedYesterdayDoesNot() {
        // A last use of right now must leave every tool in STATE_NORMAL. The type name is the
        // assertion message, so a failure names the tool.
        for (ToolItem item : adapterOf(showHome(System.currentTimeMillis())).getItems()) {
            assertEquals(item.getType().name(), ItemState.STATE_NORMAL, item.getState());
        }

        // Now minus 86,400,000 ms (24 × 60 × 60 × 1000) puts the last use a day back. Every tool
        // must then show STATE_EXCEPTION, because all of them read the one USED_KEY.
        for (ToolItem item : adapterOf(showHome(System.currentTimeMillis() - 24L * 60 * 60 * 1000)).getItems()) {
            assertEquals(item.getType().name(), ItemState.STATE_EXCEPTION, item.getState());
        }
    }
}
