/*
 * Runs ad positions end to end under Robolectric. Each test writes a position config into the
 * cache through AdCacheUtils, loads it as a screen would through AdLoader2 or XYAdHandler, and
 * then drives the main looper until the ad's callbacks arrive. setUp registers the networks by
 * saving an SDK config and refreshing AdBidManager. It also resets the static answer settings on
 * RequestParameters.StandIn and GDTAdSdk.StandIn, so one test's eCPMs and delays never reach the
 * next. Load, close, fail and reward callbacks append to one shared list in the order they fire,
 * and most tests compare that list whole.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adunit.AdUnitTypes;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/**
 * Ad core II: a position's ad loads through its config, AdLoaderDispatcher's queues and the Baidu, CSJ or GDT
 * network's stand-in, called as the screens call it (AdLoader2). The position configs come through the code's own cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    private Activity activity;
    /**
     * Records callback names in firing order. JUnit makes a new test instance per test method, so
     * the list starts empty in each test; only the tier test clears it itself, between its two
     * scenarios.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Initialization is guarded so that it runs only while no CommonApp instance exists yet.
        if (CommonApp.getInstance() == null) {
            CommonApp.init(RuntimeEnvironment.getApplication());
        }
        // setup() takes the activity through create, start and resume, so it can host content
        // views and show ads.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        giveAdNetworks();
        // These fields are static, so values a test put into them would otherwise still be there
        // in the next test; blank and empty mean no configured eCPM or delay.
        RequestParameters.StandIn.pecpm = "";
        RequestParameters.StandIn.ecpmLevel = "";
        RequestParameters.StandIn.ecpmLevels.clear();
        RequestParameters.StandIn.answerDelays.clear();
        // Zero leaves the GDT price unset; only the GDT bidding test raises it.
        GDTAdSdk.StandIn.ecpm = 0;
    }

    /**
     * The SDK's ad config names the Baidu, CSJ, GDT and Kuaishou networks (with their app ids); with the config server
     * hidden (blank), the SDK's config refresh applies the cached one, which registers the networks. Their modules are
     * the app's, under the names the test gives them ({@code baiduBaidu}, {@code csjCSJ}, {@code gdtGDT},
     * {@code kuaishouKuaiShou}).
     */
    public static void giveAdNetworks() throws Exception {
        // MMKV is initialized before the cache utilities are used below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Gives the three store keys distinct names, so the saved source counts, pending counters
        // and source ids do not overwrite one another.
        HiddenValues.give(AdCacheUtils.class, "SOURCE_COUNT_KEY", "source-counts");
        HiddenValues.give(AdCacheUtils.class, "PENDING_COUNTERS_KEY", "pending-counts");
        HiddenValues.give(AdCacheUtils.class, "CONFIG_BUNDLE_KEY", "source-ids");
        List<AdSourceIDConfig> networks = new ArrayList<>();
        // One network entry per platform name, all with the same app id; these names are the ones
        // itemOn's platform argument must match.
        for (String platform : List.of("Baidu", "CSJ", "GDT", "KuaiShou")) {
            AdSourceIDConfig network = new AdSourceIDConfig();
            network.platform = platform;
            network.appId = "app-1";
            networks.add(network);
        }
        AdConfig config = new AdConfig();
        // configKey carries the network list as JSON text; applying the config parses it and
        // registers one source per entry.
        config.configKey = JSON.toJSONString(networks);
        config.records = new ArrayList<>(List.of("record"));
        AdCacheUtils.saveSourceCountList(config);
        AdBidManager bids = AdBidManager.getInstance();
        // refresh() completes off the test thread, so the test waits until the refresh has
        // finished and the "GDT" source is found in the registry.
        bids.refresh();
        await(() -> !bids.isRefreshing() && AdSourceManager.requireInstance().getSource("GDT") != null);
    }

    /**
     * Builds one cached-config item: the ecpm goes to thirdEcpm and the priority to priorityS. The
     * waterfall tests use priority 1 and 2 to put items into separate tiers, and equal priorities
     * to keep them in one tier.
     */
    public static PositionConfigBean.PositionConfigItem baiduItem(String adId, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("Baidu");
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        return item;
    }

    /** The reward video position's config as its last answer left it in the cache. */
    public static void givePositionConfig(String positionId, List<PositionConfigBean.PositionConfigItem> items,
                                          List<PositionConfigBean.PositionConfigItem> bidItems) {
        // Same as the typed overload with AdUnitTypes.REWARD_VIDEO, which is why these positions
        // report "rewarded".
        givePositionConfig(positionId, AdUnitTypes.REWARD_VIDEO, items, bidItems);
    }

    /** The position's config, of the given ad position type, as its last answer left it in the cache. */
    public static void givePositionConfig(String positionId, int type, List<PositionConfigBean.PositionConfigItem> items,
                                          List<PositionConfigBean.PositionConfigItem> bidItems) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosId(positionId);
        bean.setAdPositionType(type);
        // Copies into ArrayLists because callers pass immutable List.of lists, and the bean's
        // lists may need to change after they are read back.
        bean.setAdConfig(new ArrayList<>(items));
        bean.setBidConfigs(new ArrayList<>(bidItems));
        // Saved under the position id; loading the position later finds this copy in the cache.
        AdCacheUtils.savePositionConfig(positionId, bean);
    }

    /**
     * Checks the condition before each round, so it returns at once when the condition already
     * holds. Otherwise it tries up to 500 rounds of a 10 ms real sleep followed by a looper idle,
     * and the final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idle() runs only the main-looper tasks that are already due, without moving the
            // clock. Delayed tasks such as tier timeouts need idleFor instead.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** As the tool screens do: load, show once loaded, note what the ad tells. */
    private RewardVideoAdManager loadLikeAScreen(String positionId) {
        // A one-element array lets the loaded callback reach the manager, which is assigned only
        // after loadAdFull returns.
        RewardVideoAdManager[] ad = new RewardVideoAdManager[1];
        // The loaded callback shows the ad at once, as the screens do. The failure message is
        // dropped, the three nulls leave the optional callbacks unset, and the last lambda records
        // the reward.
        ad[0] = AdLoader2.loadAdFull(activity, positionId, null,
                () -> { events.add("loaded"); ad[0].showAdInActivity(activity); return Unit.INSTANCE; },
                () -> { events.add("closed"); return Unit.INSTANCE; },
                msg -> { events.add("failed"); return Unit.INSTANCE; },
                null, null, null,
                () -> { events.add("rewarded"); return Unit.INSTANCE; });
        AdLoader2.showAd(ad[0]);
        return ad[0];
    }

    /**
     * A position of the given type with one item on the network loads as a screen's XYAdHandler loads it (its config,
     * the dispatcher, the network's module): the loader that loaded.
     */
    public static AdLoader loadThroughTheDispatcher(Activity activity, String platform, int type, String adId)
            throws Exception {
        // Derives a position id per platform and type, for example "CSJ" with type 5 gives
        // "CSJ-5", so each call gets its own cached config.
        String positionId = platform + "-" + type;
        givePositionConfig(positionId, type, List.of(itemOn(platform, adId)), List.of());
        FrameLayout view = new FrameLayout(activity);
        // The handler's container wraps a FrameLayout that is the activity's content view, so the
        // loader has an attached view to load into.
        activity.setContentView(view);
        AdContainer container = new AdContainer();
        container.setContainer(view);
        // A one-element array, because the listener cannot assign a captured local variable.
        boolean[] loaded = new boolean[1];
        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest(positionId), container, new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });
        handler.load();
        // Waits only for onAdLoaded; the ad is not shown, so the caller can inspect the loader
        // that loaded it.
        await(() -> loaded[0]);
        return handler.getCurrentLoader();
    }

    /** An item of the position's config on the given network (the platform name as the SDK's ad config gives it) */
    public static PositionConfigBean.PositionConfigItem itemOn(String platform, String adId) {
        // Starts from baiduItem with eCPM 5 and priority 1, then replaces the platform. The name
        // must be one registered in giveAdNetworks, or the item has no network to load through.
        PositionConfigBean.PositionConfigItem item = baiduItem(adId, 5, 1);
        item.setAdPlatform(platform);
        return item;
    }

    @Test
    public void aCsjItemInAPositionConfigLoadsThroughTheDispatcherAndPlaysToItsClose() throws Exception {
        // A full-screen video position rather than a reward video, so the expected events contain
        // no "rewarded".
        givePositionConfig("csj1", AdUnitTypes.FULL_SCREEN_VIDEO, List.of(itemOn("CSJ", "2001")), List.of());

        RewardVideoAdManager ad = loadLikeAScreen("csj1");
        await(() -> events.contains("closed"));

        // The exact list also shows that nothing failed and nothing was rewarded.
        assertEquals(List.of("loaded", "closed"), events);
        assertTrue(ad.adHandler.getCurrentLoader() instanceof TtFullScreenVideoAd);
    }

    @Test
    public void aGdtItemInAPositionConfigLoadsThroughTheDispatcherAndRewards() throws Exception {
        // Uses the reward video default, so "rewarded" must arrive between "loaded" and "closed".
        givePositionConfig("gdt1", List.of(itemOn("GDT", "3001")), List.of());

        RewardVideoAdManager ad = loadLikeAScreen("gdt1");
        await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertTrue(ad.adHandler.getCurrentLoader() instanceof RewardVideoAdLoader);
    }

    @Test
    public void aWaterfallLoadsItsFirstTierFirstAndFallsBackToTheSecondWhenTheFirstFails() throws Exception {
        // the first tier's ad place is not given, so the network answers it with no ad
        givePositionConfig("w1", List.of(baiduItem("", 9, 1), baiduItem("second-tier", 3, 2)), List.of());

        // The blank first-tier item fails, so the priority-2 item loads. The screen's failed
        // callback never fires, because the fallback succeeded.
        RewardVideoAdManager ad = loadLikeAScreen("w1");
        await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("second-tier", ad.adHandler.getCurrentLoader().getAdId());
    }

    @Test
    public void aWaterfallFallsBackToTheSecondTierWhenTheFirstTakesLongerThanItsTimeout() throws Exception {
        // Delays the answer for this ad id by 60,000 ms. The test relies on this outlasting the
        // handler's tier timeout, since it advances the clock only by DEFAULT_TIMEOUT.
        RequestParameters.StandIn.answerDelays.put("slow-tier", 60_000L);
        givePositionConfig("w2", List.of(baiduItem("slow-tier", 9, 1), baiduItem("second-tier", 3, 2)), List.of());

        RewardVideoAdManager ad = loadLikeAScreen("w2");
        // The ad queue is built asynchronously, so the test waits until it exists before looking
        // at its head.
        await(() -> ad.adHandler.adQueue != null);
        // The first tier is still loading and nothing has been reported, so no fallback has
        // happened yet.
        assertTrue(ad.adHandler.adQueue.head.isLoading());
        assertTrue(events.isEmpty());

        // Advances the looper clock by the full timeout, which runs the timeout task and moves the
        // load on to the second tier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XYAdHandler.DEFAULT_TIMEOUT));
        await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("second-tier", ad.adHandler.getCurrentLoader().getAdId());
    }

    @Test
    public void aBidGroupShowsTheLoadedAdWithTheBestPrice() throws Exception {
        // The ecpmLevels map gives each ad id its eCPM level. The loader's price is that level
        // divided by 100, so "800" becomes 8.0, as the last assert checks.
        RequestParameters.StandIn.ecpmLevels.put("bid-low", "300");
        RequestParameters.StandIn.ecpmLevels.put("bid-high", "800");
        PositionConfigBean.PositionConfigItem low = baiduItem("bid-low", 1, 1);
        PositionConfigBean.PositionConfigItem high = baiduItem("bid-high", 1, 1);
        // Both items get the same bidding type and go into bidConfigs, leaving adConfig empty, so
        // the position loads only a bid group.
        low.setBiddingTypeByDefault(5);
        high.setBiddingTypeByDefault(5);
        givePositionConfig("b1", List.of(), List.of(low, high));

        RewardVideoAdManager ad = loadLikeAScreen("b1");
        await(() -> events.contains("closed"));

        // Even a pure bid group is run as an AdWaterfall.
        assertTrue(ad.adHandler.adQueue instanceof AdWaterfall);
        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("bid-high", ad.adHandler.getCurrentLoader().getAdId());
        assertEquals(8.0, ad.adHandler.getCurrentLoader().getPrice(), 0);
    }

    /** A GDT reward video bids like the others (client bidding: its price is the SDK's eCPM in cents). */
    @Test
    public void aBidGroupShowsAGdtRewardVideoThatBidsHigherThanABaiduAd() throws Exception {
        RequestParameters.StandIn.ecpmLevels.put("baidu-bid", "450");
        // GDT's eCPM of 1800 cents gives a price of 18.0, which beats the Baidu level "450" at
        // 4.5, so the GDT reward video loader wins.
        GDTAdSdk.StandIn.ecpm = 1800;
        PositionConfigBean.PositionConfigItem baidu = baiduItem("baidu-bid", 1, 1);
        PositionConfigBean.PositionConfigItem gdt = itemOn("GDT", "gdt-bid");
        baidu.setBiddingTypeByDefault(5);
        gdt.setBiddingTypeByDefault(5);
        givePositionConfig("b2", List.of(), List.of(baidu, gdt));

        RewardVideoAdManager ad = loadLikeAScreen("b2");
        await(() -> events.contains("closed"));

        assertTrue(ad.adHandler.getCurrentLoader() instanceof RewardVideoAdLoader);
        assertEquals(18.0, ad.adHandler.getCurrentLoader().getPrice(), 0);
    }

    @Test
    public void aLoadedAdWaitsForTheOnesBeforeItInItsTierUntilTheyFailOrTheTierTimesOut() throws Exception {
        // "" answers with no ad after a second; "late" fills only after a minute; both come before "ready"
        RequestParameters.StandIn.answerDelays.put("", 1000L);
        RequestParameters.StandIn.answerDelays.put("late", 60_000L);
        // Both configs keep both items at priority 1, in one tier, with "ready" listed second at
        // the lower eCPM of 3 against 9.
        givePositionConfig("t1", List.of(baiduItem("", 9, 1), baiduItem("ready", 3, 1)), List.of());
        givePositionConfig("t2", List.of(baiduItem("late", 9, 1), baiduItem("ready", 3, 1)), List.of());

        RewardVideoAdManager failing = loadLikeAScreen("t1");
        await(() -> failing.adHandler.adQueue != null);
        // After 500 ms the blank item has not answered yet (it answers at 1000 ms), so "ready" has
        // loaded but nothing is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.isEmpty());
        // A further 600 ms brings the clock to 1100 ms. The blank item has failed by then, so
        // "ready" is reported, shown and closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> events.contains("closed"));
        assertEquals("ready", failing.adHandler.getCurrentLoader().getAdId());

        // Clears the first scenario's events so the second one can be compared whole.
        events.clear();
        RewardVideoAdManager slow = loadLikeAScreen("t2");
        await(() -> slow.adHandler.adQueue != null);
        // Stops 100 ms short of the tier timeout; "late" is still pending, so "ready" must not be
        // reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XYAdHandler.DEFAULT_TIMEOUT - 100));
        assertTrue(events.isEmpty());
        // A further 200 ms passes the timeout by 100 ms, so the tier gives up on "late" and shows
        // "ready".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("ready", slow.adHandler.getCurrentLoader().getAdId());
    }

    @Test
    public void whenEveryTierFailsTheScreenGetsTheFailureAndAShowIsRefused() throws Exception {
        // Both tiers have blank ad ids, so every item fails.
        givePositionConfig("f1", List.of(baiduItem("", 9, 1), baiduItem("", 3, 2)), List.of());
        List<Integer> showErrors = new ArrayList<>();

        RewardVideoAdManager ad = loadLikeAScreen("f1");
        // Replaces the screen's listener, so the failure and the show errors arrive here. The
        // exact list with one "failed" shows that only one failure was reported.
        ad.adHandler.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdError(AdErrorInfo2 errorInfo) {
                showErrors.add(errorInfo.getCode());
            }
        });
        // The first show comes before the load has failed and is refused with code 509. The show
        // after the failure is refused with 500.
        ad.showAdInActivity(activity);
        await(() -> events.contains("failed"));
        ad.showAdInActivity(activity);

        assertEquals(List.of("failed"), events);
        assertEquals(List.of(509, 500), showErrors);
    }

    @Test
    public void aShownAdIsNotShownAgain() throws Exception {
        // A single item, so after its close there is nothing left to show.
        givePositionConfig("s1", List.of(baiduItem("once", 9, 1)), List.of());
        List<Integer> showErrors = new ArrayList<>();
        RewardVideoAdManager ad = loadLikeAScreen("s1");
        await(() -> events.contains("closed"));
        ad.adHandler.setAdListener(new AdListener() {
            @Override
            public void onAdError(AdErrorInfo2 errorInfo) {
                showErrors.add(errorInfo.getCode());
            }
        });

        // Showing again after the ad closed gives error 503 and adds no callback events.
        ad.showAdInActivity(activity);

        assertEquals(List.of(503), showErrors);
        assertEquals(List.of("loaded", "rewarded", "closed"), events);
    }

    @Test
    public void theQueuesLeaveOutItemsOfNetworksNotCarriedOverTheirShowLimitOrBelowThePriceToBeat() throws Exception {
        // The platform is not among the four registered in giveAdNetworks, so the queue leaves
        // this item out.
        PositionConfigBean.PositionConfigItem otherNetwork = baiduItem("other", 9, 1);
        otherNetwork.setAdPlatform("Sigmob");
        PositionConfigBean.PositionConfigItem limited = baiduItem("limited", 9, 1);
        // Ties this item to a show counter key; with the position's show limit of 1 and one
        // recorded show below, it is over its limit.
        limited.setRecordShowCountKey("limited-shows");
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPosId("q1");
        config.setAdPositionType(AdUnitTypes.REWARD_VIDEO);
        config.setShowLimit(1);
        config.setAdConfig(new ArrayList<>(List.of(otherNetwork, limited, baiduItem("cheap", 2, 1), baiduItem("kept", 9, 1))));
        AdPositionManager.getInstance(activity).applyToItems(null, "q1", config, config.getAdConfig());
        StatsCache.getInstance().recordString("limited-shows");

        XYAdHandler handler = new XYAdHandler(activity, new com.cyridor.yun.common.base.common.ad.XYAdRequest("q1"));
        // Sets 5.0 as the price to beat: "cheap" at 2 is left out, and only "kept" at 9 survives
        // alongside the filtered items.
        handler.currentEcpm = 5.0;
        // adQueue is read right after this call, so with this config the queue must already be
        // built by the time loadAd returns.
        handler.loadAd(config);
        List<String> loaded = new ArrayList<>();
        // Walks the queue's linked loaders from the head through getNext to collect their ad ids
        // in queue order.
        for (com.cyridor.yun.major.adcore.ad.loader.AdLoader loader = handler.adQueue.head; loader != null; loader = loader.getNext()) {
            loaded.add(loader.getAdId());
        }
        assertEquals(List.of("kept"), loaded);

        XYAdHandler none = new XYAdHandler(activity, new com.cyridor.yun.common.base.common.ad.XYAdRequest("q2"), null,
                new AdListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        events.add(msg);
                    }
                });
        // A price to beat of 10 is above every remaining item, including "kept" at 9. The queue is
        // empty, and the listener gets ERROR_NO_CONFIG followed by "-".
        none.currentEcpm = 10.0;
        none.loadAd(config);
        assertEquals(List.of(XYAdHandler.ERROR_NO_CONFIG + "-"), events);
    }
}
