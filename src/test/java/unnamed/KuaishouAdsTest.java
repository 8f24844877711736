/*
 * Drives the Kuaishou ad adapters under Robolectric. Each adapter loads first, then a new
 * XYAdHandler is handed it as its current loader and shows it. The shared listener records each
 * callback as an event name, so a test can compare the exact order of callbacks. Every test gets a
 * fresh activity and an AdContainer backed by a FrameLayout, and feed and draw ads add their views
 * to that layout. Other tests cover a failing load, a failing bid, and loading through
 * AdChainTest's dispatcher.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Kuaishou reward, full-screen, interstitial, feed and draw ads on the SDK stand-in, shown the way XYAdHandler shows a loader. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {
    /**
     * Callback names in the order they fired; tests clear it between ads so each comparison sees
     * one ad's events only.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onVideoStarted() {
            events.add("started");
        }

        @Override
        public void onVideoFinished() {
            events.add("finished");
        }

        @Override
        public void onAdRewarded() {
            events.add("rewarded");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };
    private Activity activity;
    private AdContainer container;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new container per test means child counts in the feed and draw test start from zero.
        container = new AdContainer();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        container.setContainer(view);
    }

    /**
     * Only the ad id is set; every other field of the item keeps its default.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        return item;
    }

    /**
     * The first idle delivers the load callbacks before isReady is checked. The handler's
     * currentLoader is set directly, so show uses this loader without loading again. The second
     * idle runs the callbacks that show posts.
     */
    private void loadAndShow(AdLoader loader) {
        loader.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isReady());
        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest("pos"), container, listener);
        handler.currentLoader = loader;
        handler.show(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void videoAdsPlayRewardAndClose() {
        loadAndShow(new RewardVideoAdHolder(activity, null, item("1001"), listener, container, ""));
        assertEquals(List.of("loaded", "started", "finished", "rewarded", "closed"), events);
        events.clear();
        // The full-screen ad plays like the reward video but never reports rewarded.
        loadAndShow(new FullScreenAdHolder(activity, null, item("1002"), listener, container, ""));
        assertEquals(List.of("loaded", "started", "finished", "closed"), events);
        events.clear();
        // PositionAdView reports no video events, only shown and closed.
        loadAndShow(new PositionAdView(activity, null, item("1003"), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void feedAndDrawShowInTheContainerAndTakeTaps() {
        KsFeedAdLoader feed = new KsFeedAdLoader(activity, null, item("1004"), listener, container, "");
        loadAndShow(feed);
        // The feed view is added to the container; the draw ad later adds a second child, since
        // nothing clears the container between them.
        assertEquals(1, container.getContainerView().getChildCount());
        // click and dislike on the feed ad surface as clicked and closed.
        feed.feedAd.click();
        feed.feedAd.dislike();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
        events.clear();
        DrawAdWrapper draw = new DrawAdWrapper(activity, null, item("1005"), listener, container, "");
        loadAndShow(draw);
        assertEquals(2, container.getContainerView().getChildCount());
        draw.drawAd.click();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void aSceneWithoutPositionTakesTheSdkErrorBranchOnce() {
        KsInterstitialAdapter interstitial = new KsInterstitialAdapter(activity, null, item("0"), listener, container, "");
        interstitial.beginLoad();
        ShadowLooper.idleMainLooper();
        // Exactly one failed event and no loaded event.
        assertTrue(interstitial.isLoadFailed());
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void theServerBidFailsOnTheHiddenHostAndEndsTheLoad() throws Exception {
        RewardVideoAdHolder reward = new RewardVideoAdHolder(activity, null, item("1006"), listener, container, "");
        // requestBid reaches the network instead of going through beginLoad, so the result comes
        // back from another thread; waitFor polls until an event arrives.
        reward.requestBid();
        LoginTest.waitFor(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
        assertTrue(reward.isLoadFailed());
    }

    /**
     * Each ad type the screens ask for that Kuaishou (which has no splash adapter) has an adapter for loads, through XYAdHandler and the
     * dispatcher, into the adapter that the app's network module makes for it.
     */
    @Test
    public void eachTypeTheScreensAskForLoadsThroughTheDispatcherIntoTheNetworksAdapter() throws Exception {
        // Networks must be registered before the dispatcher can map the name "KuaiShou" and an ad
        // type to an adapter class.
        AdChainTest.giveAdNetworks();
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "KuaiShou", AdUnitTypes.REWARD_VIDEO, "4101") instanceof RewardVideoAdHolder);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "KuaiShou", AdUnitTypes.INTERSTITIAL, "4102") instanceof KsInterstitialAdapter);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "KuaiShou", AdUnitTypes.FEED, "4103") instanceof KsFeedAdLoader);
    }
}
