/*
 * Drives MainActivity under Robolectric with a stored tab list in place and checks the bottom tab
 * bar. It covers how many tabs the bar builds, which tab starts selected, which fragment each tab
 * shows, and that a refresh rebuilds the pages while keeping the selected tab. The helper
 * shownFragment finds the one visible fragment. The test polls the main looper with short sleeps
 * wherever the tabs arrive after setup.
 */
package com.calvevan.major.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.calvevan.major.R;
import com.calvevan.major.base.bean.MainTabBean;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.web.fake.NewFakeFragment;
import com.calvevan.major.module.mine.ToolMineFrag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StringPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Collects the visible fragments from the support fragment manager and fails unless exactly
     * one is visible, so each tab switch is shown to hide the previous page rather than stack it.
     */
    private static Fragment shownFragment(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * The tab request fails (its host is hidden) and a stored tab list is there: in the tool version that
     * the app starts in, the bar shows its three fixed tabs, the first page is shown, and each tab shows its page.
     */
    @Test
    public void showsTabBarAndEachTabsPage() throws InterruptedException {
        // Initialised first so that the preference write below and the activity both use the test
        // application.
        CommonApp.init(RuntimeEnvironment.getApplication());
        MainTabBean stored = new MainTabBean();
        stored.setType(2);
        // Stores a one-item list, whose item has type 2, as JSON through StringPrefs; the bar is
        // still expected to show its three fixed tabs.
        new StringPrefs(RuntimeEnvironment.getApplication()).setValue(JSON.toJSONString(Collections.singletonList(stored)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_tab_bar);
        // Polls up to 250 times, 20 ms apart (about 5 seconds), draining the main looper each
        // time, until the bar gets its first child; the tabs are not there when setup returns.
        for (int i = 0; i < 250 && bar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(3, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        Fragment first = shownFragment(activity);
        assertTrue(first instanceof NewFakeFragment);

        Class<?>[] expected = {NewFakeFragment.class, NewFakeFragment.class, ToolMineFrag.class};
        Set<Fragment> pages = new HashSet<>();
        // Clicks from the last tab back to the first, so tab 0's page is hidden and then shown
        // again; with three tabs the classes are checked at indexes 2, 1 and 0.
        for (int i = expected.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(bar.getChildAt(i).isSelected());
            Fragment shown = shownFragment(activity);
            assertEquals(expected[i], shown.getClass());
            pages.add(shown);
        }
        // The three clicks show three distinct fragments, and the first page is among them, so
        // going back to tab 0 reuses its page instead of making a new one.
        assertEquals(3, pages.size());
        assertTrue(pages.contains(first));

        // a refresh builds the tabs again and keeps the one the user is on
        bar.getChildAt(2).performClick();
        // Holds the page on tab 2 so the loop below can tell when refresh has taken it out of the
        // fragment manager.
        Fragment before = shownFragment(activity);
        activity.refresh();
        // Same 250 × 20 ms bound, polling until the old page is no longer added.
        for (int i = 0; i < 250 && before.isAdded(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(before.isAdded());
        // After the rebuild, tab 2 is still selected and shows a new ToolMineFrag.
        assertTrue(bar.getChildAt(2).isSelected());
        assertEquals(ToolMineFrag.class, shownFragment(activity).getClass());
    }
}
