package com.calvevan.major.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.exception.HandlerException;
import com.calvevan.major.R;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.shortcut.ui.FeedbackJumpActivity;
import com.telravik.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdCacheUtils;
import unnamed.AdChainTest;
import unnamed.AdLoaderManager4;
import unnamed.HiddenValues;
import unnamed.PrefsStore;
import unnamed.RevenueTracker;
import unnamed.WidgetPinManager;

/**
 * The Mine tab: version and rows; about and feedback open their pages. The page routes are hidden (blank),
 * which ARouter refuses: a tap that reaches ARouter ends in its HandlerException, as far as the app goes here.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolMineFragTest {

    private FragmentActivity activity;
    private ToolMineFrag fragment;
    private View page;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        PrefsStore.markPending(true); // the tabs build this page while the app is the plain tool (pending)
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ToolMineFrag();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.requireView();
    }

    private static boolean refusedByRouter(View row) {
        try {
            row.performClick();
            return false;
        } catch (HandlerException e) {
            return true;
        }
    }

    @Test
    public void showsVersionAndRowsAndOpensAbout() {
        TextView version = page.findViewById(R.id.tv_app_version);
        assertTrue(version.getText().toString().endsWith("1.0.0"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_layout_about_us).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_layout_question).getVisibility());
        assertTrue(refusedByRouter(page.findViewById(R.id.mine_layout_about_us)));
    }

    @Test
    public void feedbackShowsTheWritePermissionGuideThenOpensTheFeedbackPage() {
        page.findViewById(R.id.mine_layout_feedback).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(activity.getString(com.calvevan.major.business.R.string.write_permission_tips),
                guide.getStringExtra(PermissionGuideActivity.EXTRA_TIPS));

        PermissionGuideActivity shown = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        assertTrue(refusedByRouter(shown.findViewById(com.calvevan.major.R.id.permission_guide_confirm)));
    }

    @Test
    public void theGuideRecreatedAfterARotationStillOpensTheFeedbackPage() {
        page.findViewById(R.id.mine_layout_feedback).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        PermissionGuideActivity shown = Robolectric.buildActivity(PermissionGuideActivity.class, guide)
                .setup().recreate().get();
        assertTrue(refusedByRouter(shown.findViewById(com.calvevan.major.R.id.permission_guide_confirm)));
    }

    @Test
    public void feedbackShortcutOpensTheFeedbackPage() {
        try {
            Robolectric.buildActivity(FeedbackJumpActivity.class).setup();
        } catch (HandlerException e) {
            return;
        }
        throw new AssertionError("the feedback page was not asked for");
    }

    /** The tool page shows its add-widget row; a tap, once the app's config has come, asks for a widget. */
    @Test
    public void addWidgetAsksTheLauncherToPinAWidget() {
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_layout_add_widget).getVisibility());
        PrefsStore.markPending(false); // as the launch flow leaves it once the app's config has come
        try {
            shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
            page.findViewById(R.id.mine_layout_add_widget).performClick();
            assertTrue(WidgetPinManager.WidgetChecker.hasTrafficRedPacketWidget(activity)
                    || WidgetPinManager.WidgetChecker.hasGreenPackageWidget(activity));
        } finally {
            PrefsStore.markPending(true);
        }
    }

    /** The page's view goes (its tab's fragment detached) while the fragment stays: its observers go with it. */
    @Test
    public void aPageWhoseViewIsGoneLeavesNoObserverToLoadThePlaqueAgain() {
        MineViewModel model = new ViewModelProvider(fragment).get(MineViewModel.class);
        assertTrue(model.getPlaqueReady().hasObservers());
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(model.getPlaqueReady().hasObservers());
    }

    /**
     * When the page shows (its tab selected), its feed ad and, once the page is ready, its plaque ad load and show:
     * both positions' ids are hidden (blank), so their config is the cached one under the blank id, a Baidu ad on
     * the network's stand-in.
     */
    @Test
    public void theFeedAndPlaqueAdsLoadAndShowWhenThePageShows() throws Exception {
        AdChainTest.giveAdNetworks();
        HiddenValues.give(AdCacheUtils.class, "POSITION_STORE", "positions"); // apart from the other blank keys
        RevenueTracker revenue = (RevenueTracker) AdLoaderManager4.getInstance().handlers.stream()
                .filter(RevenueTracker.class::isInstance).findFirst().get();
        int shows = revenue.showCount;
        try {
            AdChainTest.givePositionConfig("", List.of(AdChainTest.baiduItem("mine-id", 9, 1)), List.of());

            fragment.setUserVisibleHint(true);
            for (int i = 0; i < 500 && revenue.showCount < shows + 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals("the feed and the plaque were shown", shows + 2, revenue.showCount);
        } finally {
            HiddenValues.give(AdCacheUtils.class, "POSITION_STORE", "");
        }
    }
}
