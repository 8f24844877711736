/*
 * Robolectric tests that drive CSJ ad loaders through loading and showing, record each listener
 * callback in order, and compare that sequence with the expected lifecycle. Each test gets a fresh
 * activity whose content view is a FrameLayout held by an AdContainer, plus one XYAdHandler that
 * shares the recording listener with every loader. loadAndShow starts a load, drains the main
 * looper, and only then hands the ready loader to the handler to show. The bid test captures
 * request bodies as they are queued on the Volley queue and parses them as protobuf messages.
 * tearDown clears the loading config's ready flag, which the bid test turns on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.component.beans.pb.CSJS2SBiddingBean;
import com.cyridor.yun.component.beans.pb.CSJS2SBiddingCustomBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adcore.global.AdSourceType;
import com.cyridor.yun.major.adunit.AdUnitTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** CSJ full-screen video, banner, feed and splash ads on the SDK stand-in, shown the way XYAdHandler shows a loader; the CSJ server bid. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    /**
     * Handler and loaders share one list, so a single assertion checks the callbacks from both.
     * Tests call clear() between phases so each expected sequence stands alone.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one fixed word, so list equality checks the exact order and count of
     * callbacks; any extra or missing callback fails the assertion.
     */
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
        public void onVideoFinished() {
            events.add("finished");
        }

        @Override
        public void onAdTimeout() {
            events.add("timeout");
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
    private XYAdHandler handler;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new AdContainer();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        // Shown ad views attach under this view. The banner, feed and splash checks assert it is
        // the ad view's parent.
        container.setContainer(view);
        handler = new XYAdHandler(activity, new XYAdRequest("pos"), container, listener);
    }

    @After
    public void tearDown() {
        // The flag sits on an object returned by a static accessor, so without this reset the
        // bid-by-slot mode set in the bid test would carry into later tests.
        AdConfigManager.getLoading().ready = false;
    }

    /**
     * Only the ad id is set; every other config field keeps its default. An empty id drives the
     * SDK error branch.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        return item;
    }

    /**
     * The first idle runs load callbacks posted to the main looper. assertTrue stops the test here
     * if loading failed. The loader is set on the handler directly, then the second idle runs the
     * posted show callbacks.
     */
    private void loadAndShow(AdLoader loader) {
        loader.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isReady());
        handler.currentLoader = loader;
        handler.show(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFullScreenVideoPlaysToItsClose() {
        // Both full-screen adapters must give the same four callbacks. The clear between them
        // keeps the first run's events out of the second check.
        loadAndShow(new TtFullScreenVideoAd(activity, null, item("2001"), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "finished", "closed"), events);
        events.clear();
        loadAndShow(new FullScreenVideoAdapter3(activity, null, item("2008"), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "finished", "closed"), events);
    }

    @Test
    public void bannerAndFeedShowInTheContainerAndTakeTapsAndTheDislike() {
        ExpressBannerAd banner = new ExpressBannerAd(activity, null, item("2002"), listener, container, "");
        loadAndShow(banner);
        assertSame(container.getContainerView(), banner.expressAd.getExpressAdView().getParent());
        banner.expressAd.click();
        // The dislike removes the banner from the container, leaving zero children, and reports
        // "closed" right after "clicked".
        banner.expressAd.dislike();
        assertEquals(0, container.getContainerView().getChildCount());
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
        events.clear();
        FeedAdLoader feed = new FeedAdLoader(activity, null, item("2003"), listener, container, "");
        loadAndShow(feed);
        assertSame(container.getContainerView(), feed.adView.getParent());
        // The feed gets no dislike, so its sequence ends at "clicked" with no "closed".
        feed.expressAd.click();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void theSplashCountsDownToItsCloseAndAPreloadedIconSplashKeepsItsClickEye() {
        loadAndShow(new SplashAdWrapper(activity, null, item("2004"), listener, container, ""));
        // The splash reports "timeout" when its countdown ends, then "closed". The splash manager
        // must be unlocked afterwards.
        assertEquals(List.of("loaded", "shown", "timeout", "closed"), events);
        assertFalse(AdSplashManager.getInstance().isLocked());

        PositionConfigBean.PositionConfigItem icon = item("2005");
        icon.setUseIcon(true);
        container.setPreload(true);
        // The container is emptied so the parent check below can only match this second splash's
        // view.
        container.getContainerView().removeAllViews();
        SplashAdWrapper splash = new SplashAdWrapper(activity, null, icon, listener, container, "");
        loadAndShow(splash);
        // With useIcon and preload set, the splash view stays in the container after showing, and
        // the manager is still unlocked.
        assertSame(container.getContainerView(), splash.splashAd.getSplashView().getParent());
        assertFalse(AdSplashManager.getInstance().isLocked());
    }

    @Test
    public void anEmptySlotIdTakesTheSdkErrorBranch() {
        FeedAdLoader feed = new FeedAdLoader(activity, null, item(""), listener, container, "");
        feed.beginLoad();
        ShadowLooper.idleMainLooper();
        // The failure shows in isLoadFailed and as a single "failed", with no "loaded" before it.
        assertTrue(feed.isLoadFailed());
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void theBidCarriesTheSessionAndTokenOrTheSlotAndFloorAndFailsOnTheHiddenHost() throws Exception {
        // Bodies are stored in queue order: index 0 is the session bid, index 1 the slot bid.
        List<byte[]> bodies = new ArrayList<>();
        RequestQueue queue = RequestQueueFactory.getQueue(activity);
        RequestQueue.RequestEventListener capture = (request, event) -> {
            // Only REQUEST_QUEUED is captured, so each request adds one body even though the
            // listener also sees that request's later events. getBody can throw, so the exception
            // is rethrown to fail the test.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                try {
                    bodies.add(((Request<?>) request).getBody());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        queue.addRequestEventListener(capture);
        try {
            TtFullScreenVideoAd video = new TtFullScreenVideoAd(activity, null, item("2006"), listener, container, "");
            // Binding supplies the handler, whose session id the session bid must carry.
            video.bindHandler(handler, "pos");
            video.requestBid();
            // This waits until the listener hears anything. The request fails, so that event is
            // "failed".
            LoginTest.waitFor(() -> !events.isEmpty());
            CSJS2SBiddingBean.Req bySession = CSJS2SBiddingBean.Req.parseFrom(bodies.get(0));
            assertEquals(video.getBiddingToken(), bySession.getToken());
            assertEquals(handler.getSessionId(), bySession.getSessionId());
            assertEquals(List.of("failed"), events);
            assertTrue(video.isLoadFailed());

            // the loaded config's switch (a server value, given here) bids by slot, with the source's price as the floor in cents
            AdConfigManager.getLoading().ready = true;
            events.clear();
            PositionConfigBean.PositionConfigItem priced = item("2007");
            priced.setThirdEcpm(1.5);
            FeedAdLoader feed = new FeedAdLoader(activity, null, priced, listener, container, "");
            feed.requestBid();
            LoginTest.waitFor(() -> !events.isEmpty());
            // With ready set, the second body is parsed as the slot-style BidRequest rather than
            // the session Req.
            CSJS2SBiddingCustomBean.BidRequest bySlot = CSJS2SBiddingCustomBean.BidRequest.parseFrom(bodies.get(1));
            assertEquals(feed.getBiddingToken(), bySlot.getSdkToken());
            // A third-party eCPM of 1.5 becomes a minimum CPM of 150, that is 1.5 × 100.
            assertEquals(150, bySlot.getAdslots(0).getMinimumCpm());
            assertEquals(List.of("failed"), events);
        } finally {
            // The capture is removed even when an assertion fails, so it does not outlive this
            // test.
            queue.removeRequestEventListener(capture);
        }
    }

    /**
     * Each ad type the screens ask for that CSJ (which has no reward video adapter; its interstitial is a full-screen video) has an adapter for loads, through XYAdHandler and the
     * dispatcher, into the adapter that the app's network module makes for it.
     */
    @Test
    public void eachTypeTheScreensAskForLoadsThroughTheDispatcherIntoTheNetworksAdapter() throws Exception {
        // The networks are registered before anything goes through the dispatcher.
        AdChainTest.giveAdNetworks();
        AdLoader interstitial = AdChainTest.loadThroughTheDispatcher(activity, "CSJ", AdUnitTypes.INTERSTITIAL, "2101");
        assertTrue(interstitial instanceof FullScreenVideoAdapter2);
        assertEquals(AdSourceType.FULL_VIDEO, interstitial.getAdInfo().getSourceType()); // the ad info tells a full-screen video
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "CSJ", AdUnitTypes.FEED, "2102") instanceof FeedAdLoader);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "CSJ", AdUnitTypes.SPLASH, "2103") instanceof SplashAdWrapper);
    }
}
