package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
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
 * Ad core II: a position's ad loads through its config, AdLoaderDispatcher's queues and the Baidu network's
 * stand-in, called as the screens call it (AdLoader2). The position configs come through the code's own cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (CommonApp.getInstance() == null) {
            CommonApp.init(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        giveBaiduNetwork();
        RequestParameters.StandIn.pecpm = "";
        RequestParameters.StandIn.ecpmLevel = "";
        RequestParameters.StandIn.ecpmLevels.clear();
        RequestParameters.StandIn.answerDelays.clear();
    }

    /**
     * The SDK's ad config names the Baidu network (with its app id); with the config server hidden (blank), the
     * SDK's config refresh applies the cached one, which registers the network. Its module is the test's
     * {@code baiduBaidu} class.
     */
    public static void giveBaiduNetwork() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        HiddenValues.give(AdCacheUtils.class, "SOURCE_COUNT_KEY", "source-counts");
        HiddenValues.give(AdCacheUtils.class, "PENDING_COUNTERS_KEY", "pending-counts");
        HiddenValues.give(AdCacheUtils.class, "CONFIG_BUNDLE_KEY", "source-ids");
        AdSourceIDConfig baidu = new AdSourceIDConfig();
        baidu.platform = "Baidu";
        baidu.appId = "app-1";
        AdConfig config = new AdConfig();
        config.configKey = JSON.toJSONString(List.of(baidu));
        config.records = new ArrayList<>(List.of("record"));
        AdCacheUtils.saveSourceCountList(config);
        AdBidManager bids = AdBidManager.getInstance();
        bids.refresh();
        await(() -> !bids.isRefreshing() && AdSourceManager.requireInstance().getSource("Baidu") != null);
    }

    public static PositionConfigBean.PositionConfigItem baiduItem(String adId, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("Baidu");
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        return item;
    }

    /** The position's config as its last answer left it in the cache. */
    public static void givePositionConfig(String positionId, List<PositionConfigBean.PositionConfigItem> items,
                                          List<PositionConfigBean.PositionConfigItem> bidItems) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosId(positionId);
        bean.setAdPositionType(2);
        bean.setAdConfig(new ArrayList<>(items));
        bean.setBidConfigs(new ArrayList<>(bidItems));
        AdCacheUtils.savePositionConfig(positionId, bean);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** As the tool screens do: load, show once loaded, note what the ad tells. */
    private RewardVideoAdManager loadLikeAScreen(String positionId) {
        RewardVideoAdManager[] ad = new RewardVideoAdManager[1];
        ad[0] = AdLoader2.loadAdFull(activity, positionId, null,
                () -> { events.add("loaded"); ad[0].showAdInActivity(activity); return Unit.INSTANCE; },
                () -> { events.add("closed"); return Unit.INSTANCE; },
                msg -> { events.add("failed"); return Unit.INSTANCE; },
                null, null, null,
                () -> { events.add("rewarded"); return Unit.INSTANCE; });
        AdLoader2.showAd(ad[0]);
        return ad[0];
    }

    @Test
    public void aWaterfallLoadsItsFirstTierFirstAndFallsBackToTheSecondWhenTheFirstFails() throws Exception {
        // the first tier's ad place is not given, so the network answers it with no ad
        givePositionConfig("w1", List.of(baiduItem("", 9, 1), baiduItem("second-tier", 3, 2)), List.of());

        RewardVideoAdManager ad = loadLikeAScreen("w1");
        await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("second-tier", ad.adHandler.getCurrentLoader().getAdId());
    }

    @Test
    public void aWaterfallFallsBackToTheSecondTierWhenTheFirstTakesLongerThanItsTimeout() throws Exception {
        RequestParameters.StandIn.answerDelays.put("slow-tier", 60_000L);
        givePositionConfig("w2", List.of(baiduItem("slow-tier", 9, 1), baiduItem("second-tier", 3, 2)), List.of());

        RewardVideoAdManager ad = loadLikeAScreen("w2");
        await(() -> ad.adHandler.adQueue != null);
        assertTrue(ad.adHandler.adQueue.head.isLoading());
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XYAdHandler.DEFAULT_TIMEOUT));
        await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("second-tier", ad.adHandler.getCurrentLoader().getAdId());
    }

    @Test
    public void aBidGroupShowsTheLoadedAdWithTheBestPrice() throws Exception {
        RequestParameters.StandIn.ecpmLevels.put("bid-low", "300");
        RequestParameters.StandIn.ecpmLevels.put("bid-high", "800");
        PositionConfigBean.PositionConfigItem low = baiduItem("bid-low", 1, 1);
        PositionConfigBean.PositionConfigItem high = baiduItem("bid-high", 1, 1);
        low.setBiddingTypeByDefault(5);
        high.setBiddingTypeByDefault(5);
        givePositionConfig("b1", List.of(), List.of(low, high));

        RewardVideoAdManager ad = loadLikeAScreen("b1");
        await(() -> events.contains("closed"));

        assertTrue(ad.adHandler.adQueue instanceof AdWaterfall);
        assertEquals(List.of("loaded", "rewarded", "closed"), events);
        assertEquals("bid-high", ad.adHandler.getCurrentLoader().getAdId());
        assertEquals(8.0, ad.adHandler.getCurrentLoader().getPrice(), 0);
    }
}
