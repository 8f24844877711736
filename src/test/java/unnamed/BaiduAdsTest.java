/*
 * Tests the Baidu ad loaders on their own and through XYAdHandler. Each loader is loaded, the main
 * looper is drained, and then the loader is shown through a handler whose current loader is set by
 * hand. Every listener callback is appended to a shared list, so each test checks the exact order
 * of callbacks. Static SDK fields are reset before each test because they outlive a single test.
 * The last test sends each ad type through the dispatcher and checks which adapter class it gets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/** Baidu splash, reward video, full-screen video, interstitial and feeds on the SDK stand-in, shown the way XYAdHandler shows a loader. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {
    /**
     * Listener callbacks append here in the order they fire. Tests compare the whole list, so a
     * missing, extra or reordered callback fails them.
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
        // Loaders read the application through CommonApp, so it must be initialised before any
        // loader is built.
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new AdContainer();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        // The container gets a real view attached to the activity, which lets the splash and feed
        // tests count its children after a show.
        container.setContainer(view);
        // These are statics, so a value set by one test, such as the 350 level or the style type
        // 37, would otherwise carry into the next test.
        RequestParameters.StandIn.pecpm = "";
        RequestParameters.StandIn.ecpmLevel = "";
        XAdNativeResponse.standInStyleType = 0;
    }

    /**
     * A bidding type of 0 means the loader does not bid. The bidding test passes 5 to make the
     * loader take the SDK's price.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int biddingType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setBiddingTypeByDefault(biddingType);
        return item;
    }

    /**
     * The SDK callbacks are posted to the main looper, so it is drained after beginLoad before
     * isReady is checked, and drained again after show.
     */
    private void loadAndShow(AdLoader loader) {
        loader.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isReady());
        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest("pos"), container, listener);
        // The loader is placed on the handler directly instead of going through the handler's own
        // load, so the test exercises only the show path.
        handler.currentLoader = loader;
        handler.show(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashLoadsShowsInItsContainerAndCloses() {
        SplashAdAdapter splash = new SplashAdAdapter(activity, null, item("splash-id", 0), listener, container, "");
        loadAndShow(splash);
        assertEquals(1, container.getContainerView().getChildCount());
        splash.splashAd.click();
        // The splash reports closed while it is being shown, so the click made afterwards is
        // recorded after closed.
        assertEquals(List.of("loaded", "shown", "closed", "clicked"), events);
    }

    @Test
    public void rewardVideosRewardAndCloseFullScreenAndInterstitialClose() {
        // Each loader is checked on its own and the list is cleared between them. Only the two
        // reward loaders add "rewarded".
        loadAndShow(new BaiduRewardVideoAdapter(activity, null, item("reward-id", 0), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
        events.clear();
        loadAndShow(new RewardVideoAdWrapper(activity, null, item("reward-id", 0), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
        events.clear();
        loadAndShow(new FullScreenVideoAdWrapper(activity, null, item("full-id", 0), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "closed"), events);
        events.clear();
        loadAndShow(new BaiduExpressInterstitialAd(activity, null, item("interstitial-id", 0), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void expressFeedRendersThenShowsInItsContainer() {
        BaiduExpressFeedAd feed = new BaiduExpressFeedAd(activity, null, item("feed-id", 0), listener, container, "");
        loadAndShow(feed);
        assertEquals(1, container.getContainerView().getChildCount());
        // The click arrives through the express response after the show, so "clicked" follows
        // "shown" and no "closed" is recorded.
        feed.expressResponse.click();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void noAdPlaceIdFailsTheLoad() {
        // An empty ad id makes the load fail. The listener is told exactly once and no "loaded"
        // comes before it.
        SplashAdAdapter splash = new SplashAdAdapter(activity, null, item("", 0), listener, container, "");
        splash.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isLoadFailed());
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void biddingTakesThePlainPriceWithoutAKeyAndReportsTheResult() {
        // The level is "350" and getPrice returns 3.5, so the level is divided by 100. The
        // encrypted pecpm value is not used because no key is set.
        RequestParameters.StandIn.ecpmLevel = "350";
        RequestParameters.StandIn.pecpm = "encrypted";
        SplashAdAdapter splash = new SplashAdAdapter(activity, null, item("splash-id", 5), listener, container, "");
        splash.beginLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(3.5, splash.getPrice(), 0);
        // A null winner is still enough for the win to reach the SDK object, as biddingWon shows.
        splash.notifyBiddingWin(null);
        assertTrue(splash.splashAd.biddingWon);
        // With bidding type 0 the same SDK level is not taken, so the price differs from 3.5.
        SplashAdAdapter notBidding = new SplashAdAdapter(activity, null, item("splash-id", 0), listener, container, "");
        notBidding.beginLoad();
        ShadowLooper.idleMainLooper();
        assertFalse(notBidding.getPrice() == 3.5);
    }

    @Test
    public void nativeFeedsLoadAndTheirRendererReportsTheShow() {
        List<BiddingAdLoader> feeds = List.of(
                new BaiduFeedAd(activity, null, item("feed-id", 0), listener, container, ""),
                new BaiduFeedAd2(activity, null, item("feed-id", 0), listener, container, ""),
                new BaiduFeedAd3(activity, null, item("feed-id", 0), listener, container, ""),
                new BaiduFeedAd4(activity, null, item("feed-id", 0), listener, container, ""),
                new BaiduNativeFeedAd(activity, null, item("feed-id", 0), listener, container, ""));
        for (BiddingAdLoader feed : feeds) {
            loadAndShow(feed);
            // The class name is the assertion message, so a failure names the feed loader that
            // broke.
            assertEquals(feed.getClass().getSimpleName(), List.of("loaded", "shown"), events);
            events.clear();
        }
    }

    @Test
    public void videoStyleFeedsGetTheActivityBoundRendererWithTheirVideoPreloaded() {
        BaiduFeedAd2 template = new BaiduFeedAd2(activity, null, item("feed-id", 0), listener, container, "");
        template.beginLoad();
        ShadowLooper.idleMainLooper();
        // The style type is static and is read at load time, so it is set only after the template
        // feed has loaded. This gives the two feeds different renderers.
        XAdNativeResponse.standInStyleType = 37;
        BaiduNativeFeedAd video = new BaiduNativeFeedAd(activity, null, item("feed-id", 0), listener, container, "");
        video.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(template.adRenderer instanceof FeedTemplateView);
        assertTrue(video.adRenderer instanceof ActivityBoundRenderer);
        assertTrue(((XAdNativeResponse) video.nativeResponse).videoMaterialPreloaded);
    }

    @Test
    public void feedFailuresNotifyOnce() {
        BaiduFeedAd noId = new BaiduFeedAd(activity, null, item("", 0), listener, container, "");
        noId.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(noId.isLoadFailed());
        assertEquals(List.of("failed"), events);
        events.clear();
        // A fresh AdContainer has no view set, so the load succeeds and the show fails. The events
        // are then "loaded" followed by "failed".
        BaiduFeedAd4 noContainer = new BaiduFeedAd4(activity, null, item("feed-id", 0), listener, new AdContainer(), "");
        noContainer.beginLoad();
        ShadowLooper.idleMainLooper();
        noContainer.show(activity);
        assertEquals(List.of("loaded", "failed"), events);
    }

    /**
     * Each ad type the screens ask for that Baidu has an adapter for loads, through XYAdHandler and the
     * dispatcher, into the adapter that the app's network module makes for it.
     */
    @Test
    public void eachTypeTheScreensAskForLoadsThroughTheDispatcherIntoTheNetworksAdapter() throws Exception {
        // This registers the ad networks before the dispatcher looks them up. Each call uses its
        // own position id so the loads do not share state.
        AdChainTest.giveAdNetworks();
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "Baidu", AdUnitTypes.REWARD_VIDEO, "1101") instanceof BaiduRewardVideoAdapter);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "Baidu", AdUnitTypes.INTERSTITIAL, "1102") instanceof BaiduExpressInterstitialAd);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "Baidu", AdUnitTypes.FEED, "1103") instanceof BaiduFeedAd);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "Baidu", AdUnitTypes.SPLASH, "1104") instanceof SplashAdAdapter);
    }
}
