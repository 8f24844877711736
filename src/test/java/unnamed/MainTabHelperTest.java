/*
 * Tests MainTabHelper's tab handling under Robolectric: applying a cached tab list, replacing tabs
 * with fixed ones in the pending state, choosing fragments by tab type, and the target-tab flags.
 * A callback collects every tab list the helper publishes. Several tests switch the pending flag
 * in PrefsStore, and tearDown sets it back to pending after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.calvevan.major.base.bean.MainTabBean;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.web.fake.NewFakeFragment;
import com.calvevan.major.module.fragment.EmptyFragment;
import com.calvevan.major.module.mine.MineFrag;
import com.calvevan.major.module.mine.ToolMineFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabHelperTest {

    private Application app;
    /**
     * Every list passed to updateTabs, in order; awaitUpdate expects exactly one.
     */
    private final List<List<MainTabBean>> updates = new ArrayList<>();
    private MainTabHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
        helper = new MainTabHelper(app, new MainTabCallback() {
            @Override
            public void updateTabs(List<MainTabBean> navigatorList, boolean isSuccess) {
                updates.add(navigatorList);
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    @After
    public void tearDown() {
        PrefsStore.markPending(true);
    }

    /**
     * Sets id, index, type and url; all other fields keep their defaults.
     */
    static MainTabBean tab(int id, int index, int type, String url) {
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setIndex(index);
        bean.setType(type);
        bean.setUrl(url);
        return bean;
    }

    /**
     * Polls at most 250 times, 20 ms apart (about five seconds), idling the main looper so the
     * posted load can deliver; then asserts that exactly one update arrived.
     */
    private List<MainTabBean> awaitUpdate() throws InterruptedException {
        for (int i = 0; i < 250 && updates.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, updates.size());
        return updates.get(0);
    }

    /** Out of the pending (tool) state the stored tab list is applied as it was stored. */
    @Test
    public void cachedTabsAreAppliedAsStored() throws InterruptedException {
        PrefsStore.markPending(false);
        // Stored order is index 1 and then index 0; the applied list keeps ids 3 then 7, so the
        // cached list is not re-sorted.
        helper.cache.setValue(JSON.toJSONString(Arrays.asList(tab(3, 1, 1, ""), tab(7, 0, 2, ""))));

        helper.postLoadCachedTabs();

        List<MainTabBean> applied = awaitUpdate();
        assertEquals(2, applied.size());
        assertEquals(3, applied.get(0).getId());
        assertEquals(7, applied.get(1).getId());
        assertTrue(helper.hasCachedTabs);
    }

    /** The tool version replaces whatever list it gets with its three fixed tabs, "mine" (119) last. */
    @Test
    public void toolVersionUsesFixedTabs() {
        PrefsStore.markPending(true);
        // The given tab with id 5 is dropped: the result is two type-2 tabs followed by a type-1
        // tab with id 119.
        List<MainTabBean> tabs = helper.addDefaultTabs(Arrays.asList(tab(5, 0, 2, "")));

        assertEquals(3, tabs.size());
        assertEquals(2, tabs.get(0).getType());
        assertEquals(2, tabs.get(1).getType());
        assertEquals(1, tabs.get(2).getType());
        assertEquals(119, tabs.get(2).getId());
    }

    /** Tabs are ordered by index; type 1 "mine" ids, H5 without url and type 4 get pages, the rest none. */
    @Test
    public void tabTypesChooseFragments() {
        PrefsStore.markPending(false);
        // Sorted by index the ids run 7, 6, 3, 8, 9. The type-2 tab without url gives
        // NewFakeFragment, id 3 gives MineFrag and type 4 gives EmptyFragment. The type-6 tab and
        // id 8 give nothing, which leaves three fragments.
        List<MainTabBean> tabs = new ArrayList<>(Arrays.asList(
                tab(9, 4, 4, ""), tab(3, 2, 1, ""), tab(8, 3, 1, ""), tab(6, 1, 6, ""), tab(7, 0, 2, "")));

        List<Fragment> fragments = helper.createTabFragments(tabs);

        assertEquals(3, fragments.size());
        assertTrue(fragments.get(0) instanceof NewFakeFragment);
        assertTrue(fragments.get(1) instanceof MineFrag);
        assertTrue(fragments.get(2) instanceof EmptyFragment);
        // A null list gives null, not an empty list.
        assertNull(helper.createTabFragments(null));

        PrefsStore.markPending(true);
        // In the pending state id 119 gives ToolMineFrag, created with arguments.
        List<Fragment> tool = helper.createTabFragments(new ArrayList<>(Arrays.asList(tab(119, 0, 1, ""))));
        assertTrue(tool.get(0) instanceof ToolMineFrag);
        assertNotNull(tool.get(0).getArguments());
    }

    /** Selecting a tab marks whether it is the target tab and whether it is the default (first) tab. */
    @Test
    public void targetTab() {
        // Index 0 sets only the default flag; the target flag stays false.
        helper.setTargetTab(0);
        assertTrue(TabState.defaultSelected);
        assertFalse(TabState.selected);

        // With targetTabIndex at 2, selecting 2 sets the target flag and clears the default flag.
        helper.targetTabIndex = 2;
        helper.setTargetTab(2);
        assertTrue(TabState.selected);
        assertFalse(TabState.defaultSelected);

        // onTabClicked returns true for index 6 and false for index 2, the current target.
        assertTrue(helper.onTabClicked(app, 6));
        assertFalse(helper.onTabClicked(app, 2));
    }
}
