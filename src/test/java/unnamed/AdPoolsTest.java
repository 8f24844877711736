package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adcore.core.managers.ProcessLifecycleObserver;
import com.cyridor.yun.major.adcore.global.AdSourceType;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.rn.io.utils.EcpmManage;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import kotlin.Unit;

/** The pools, preload, the show and revenue trackers, the lifecycle monitor, the frequency limit. */
@RunWith(RobolectricTestRunner.class)
public class AdPoolsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The store keys are hidden (blank), so they would all be one key: the test gives them apart.
        HiddenValues.give(AdCacheUtils.class, "SOURCE_COUNT_KEY", "source-counts");
        HiddenValues.give(AdCacheUtils.class, "PENDING_COUNTERS_KEY", "pending-counts");
        HiddenValues.give(AdRevenueTracker.class, "DATE_KEY", "revenue-date");
        HiddenValues.give(AdRevenueTracker.class, "SNAPSHOT_KEY", "revenue-snapshot");
        HiddenValues.give(com.rn.io.utils.EcpmManage.class, "ecpmConfigKey", "ecpm-config");
        HiddenValues.give(NetworkUtils2.class, "receiver", null); // its receiver was another test's app's
        // the monitors of the earlier tests' apps are still on the process-wide event bus: only this app's stays
        Field listeners = ProcessLifecycleObserver.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<?> current = (List<?>) listeners.get(ProcessLifecycleObserver.getInstance());
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet().toArray()) {
            if (subscriber instanceof LifecycleAdMonitor && !current.contains(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static PositionConfigBean.PositionConfigItem item(String adId, int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPositionType(positionType);
        item.setThirdEcpm(ecpm);
        return item;
    }

    private AdLoader loadedReward(String adId, int positionType, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = item(adId, positionType, ecpm);
        item.setPriorityS(priority);
        AdLoader loader = new BaiduRewardVideoAdapter(app, new EmptyAdSource("Baidu"), item, null, null, adId);
        loader.beginLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isReady());
        return loader;
    }

    /** A shown splash counts as a splash show, and its eCPM, capped by the server's ranges, goes into the ARPU. */
    @Test
    public void eachShowIsCountedAndItsCappedEcpmTracked() throws Exception {
        EcpmManage.INSTANCE.saveEcpmConfig("{\"backhaulvalueList\":[{\"minEcpm\":0,\"maxEcpm\":500,\"backhaulvalue\":50}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContainer container = new AdContainer();
        container.setContainer(new FrameLayout(activity));
        SplashAdAdapter splash = new SplashAdAdapter(activity, null, item("splash-id", 1, 100), null, container, "");
        splash.beginLoad();
        shadowOf(Looper.getMainLooper()).idle();
        RevenueTracker revenue = (RevenueTracker) AdLoaderManager4.getInstance().handlers.stream()
                .filter(RevenueTracker.class::isInstance).findFirst().get();
        BigDecimal before = revenue.totalRevenue;
        SplashHandler splashCounter = (SplashHandler) AdLoaderManager4.getInstance().handlers.stream()
                .filter(h -> h.getClass() == SplashHandler.class).findFirst().get();
        int splashShows = splashCounter.store.decodeInt("SPLASH", 0);
        PromoManager.getPriceMap().remove(AdSourceType.SPLASH.ordinal());

        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest("splash"), container);
        handler.currentLoader = splash;
        handler.show(activity);

        await(() -> PromoManager.getPriceMap().get(AdSourceType.SPLASH.ordinal()) != null
                && revenue.totalRevenue.compareTo(before) != 0);
        assertEquals(String.valueOf(splashShows + 1), PromoManager.getPriceMap().get(AdSourceType.SPLASH.ordinal()));
        assertEquals(0, before.add(BigDecimal.valueOf(50.0)).compareTo(revenue.totalRevenue));
        // the day's ARPU (eCPM / 10, three places, up) is handed back under the revenue tracker's key
        await(() -> AdRevenueTracker.getInstance().arpu.toString().equals(PromoManager.getPriceMap().get(10)));
    }

    /**
     * The app launch starts the lifecycle monitor. While the app is visible it scans the pools once a minute and tells
     * a page's callback of a pooled ad its rule takes; in the background it stops; back in front it scans again.
     */
    @Test
    public void theMonitorScansThePoolsWhileTheAppIsVisibleOnly() throws Exception {
        giveMonitorRule();
        AdPoolManager.getTimeSource().cacheLoader("7", loadedReward("cheap", 7, 10, 1));
        AdPoolManager.getTimeSource().cacheLoader("7", loadedReward("dear", 7, 40, 4));

        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).create();
        List<Double> told = new CopyOnWriteArrayList<>();
        LifecycleAdMonitor.registerCallback(page.get(), (type, priority, left) -> told.add(type == 7 ? priority : -1));
        try {
            page.start();
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
            await(() -> !told.isEmpty());
            assertEquals(List.of(4.0), told); // the dear one: the cheap one is below the rule's eCPM

            page.stop();
            AdPoolManager.getTimeSource().cacheLoader("7", loadedReward("later", 7, 45, 5));
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
            Thread.sleep(100);
            assertEquals(1, told.size());

            page.start();
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
            await(() -> told.size() == 2);
            assertEquals(5.0, told.get(1), 0.0);
        } finally {
            page.stop().destroy();
            AdPoolManager.getTimeSource().positionLoaders.clear();
        }
        // the page is gone: its callback with it
        assertTrue(LifecycleAdMonitor.callbacks.isEmpty());
    }

    /** A page that asks for pooled ads while the app is already in front starts the monitor's scan with its request. */
    @Test
    public void aPageAskingWhileTheAppIsInFrontStartsTheScan() throws Exception {
        giveMonitorRule();
        AdPoolManager.getTimeSource().cacheLoader("7", loadedReward("dear", 7, 40, 4));
        LifecycleAdMonitor.resumed = false; // no page has asked yet
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<Double> told = new CopyOnWriteArrayList<>();
        try {
            LifecycleAdMonitor.registerCallback(page.get(), (type, priority, left) -> told.add(priority));
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
            await(() -> !told.isEmpty());
            assertEquals(4.0, told.get(0), 0.0);
        } finally {
            page.stop().destroy();
            AdPoolManager.getTimeSource().positionLoaders.clear();
        }
    }

    /** Pooled loaders of one priority keep one order: each can be found and taken out of the pool again. */
    @Test
    public void loadersOfOnePriorityCanEachBeTakenOutOfAPool() {
        NavigableSet<LoaderEntry> pool = new ConcurrentSkipListSet<>();
        List<LoaderEntry> entries = new ArrayList<>();
        for (String adId : List.of("a", "b", "c")) {
            LoaderEntry entry = LoaderEntry.createNow(loadedReward(adId, 7, 10, 1));
            entries.add(entry);
            pool.add(entry);
        }
        for (LoaderEntry entry : entries) {
            assertTrue(pool.remove(entry));
        }
        assertTrue(pool.isEmpty());
    }

    /** The ad config that switches the ads on and the rule that takes pooled type-7 ads from an eCPM of 30 */
    private static void giveMonitorRule() {
        AdConfig config = new AdConfig();
        config.records = new ArrayList<>(List.of("record"));
        config.settings = new AdConfig.AdSettings();
        config.settings.adEnabled = 1;
        config.ruleSet = new AdSettings.RuleSet();
        AdSettings.RuleItem rule = new AdSettings.RuleItem();
        rule.id = 7;
        rule.threshold = 30;
        config.ruleSet.items = new ArrayList<>(List.of(rule));
        AdCacheUtils.saveSourceCountList(config);
    }

    /** The bid pool keeps ads by type: a position takes only its own, one with a bidding group the best of the type. */
    @Test
    public void theBidPoolGivesAPositionItsOwnAdsAndItsBiddingGroupTheBestOfItsType() throws Exception {
        AdLoader own = loadedReward("own", 7, 10, 1);
        own.positionConfigItem.setAdPositionID("a1");
        AdLoader other = loadedReward("other", 7, 20, 1);
        other.positionConfigItem.setAdPositionID("a2");
        AdPoolManager.getTimeSource().cacheLoader("7", own);
        AdPoolManager.getTimeSource().cacheLoader("7", other);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPosId("a1");
        position.setAdPositionType(7);
        try {
            assertSame(own, AdPoolManager.getTimeSource().queryLoader(position, null, false, true));

            PositionConfigBean helper = new PositionConfigBean();
            helper.setAdPosId("a3");
            helper.setAdPositionType(7);
            position.setMultiBidPositionConfigList(new ArrayList<>(List.of(helper)));
            assertSame(other, AdPoolManager.getTimeSource().queryLoader(position, null, false, true));
            assertSame(other, AdPoolManager.getTimeSource().queryLoaders(position, null, false)[0]);
        } finally {
            AdPoolManager.getTimeSource().positionLoaders.clear();
        }
    }

    /** A package's ad recorded today is blocked at the configured share; another day, VIPs and other packages pass. */
    @Test
    public void theFrequencyLimitBlocksARecordedPackageOnlyOnItsDay() {
        FrequencyLimiter limiter = new FrequencyLimiter();
        assertEquals(0, limiter.checkAllowed("code", "", "pkg", false, false));
        limiter.setConfig(100, List.of("pkg"));
        assertEquals(0, limiter.checkAllowed("code", "", "pkg", false, false));

        limiter.onAdEvent("title", "code", "", 20001, "");
        assertEquals(5, limiter.checkAllowed("code", "", "pkg", false, false));
        assertEquals(0, limiter.checkAllowed("code", "", "other", false, false));
        assertEquals(0, limiter.checkAllowed("code", "", "pkg", true, false));
        assertEquals(0, limiter.checkAllowed("code", "request", "pkg", false, false));

        limiter.dayOfMonth = limiter.dayOfMonth % 28 + 1;
        assertEquals(0, limiter.checkAllowed("code", "", "pkg", false, false));
        limiter.onAdEvent("title", "code", "", 20001, "");
        limiter.onAdEvent("title", "code", "", 1, "");
        assertEquals(0, limiter.checkAllowed("code", "", "pkg", false, false));
    }

    private static PositionConfigBean pooledPosition(String positionId, String adId) {
        AdChainTest.givePositionConfig(positionId, List.of(AdChainTest.baiduItem(adId, 9, 1)), List.of());
        PositionConfigBean config = AdCacheUtils.getPositionConfig(positionId);
        config.setEnableCache(true);
        AdCacheUtils.savePositionConfig(positionId, config);
        return config;
    }

    /** A position whose config enables the cache leaves its loaded ad in the position pool: handed out until it expires, then dropped. */
    @Test
    public void aPoolKeepsALoadedAdAndHandsItOutUntilItExpires() throws Exception {
        AdChainTest.giveAdNetworks();
        RequestParameters.StandIn.answerDelays.clear();
        PositionConfigBean config = pooledPosition("k1", "kept");
        List<String> events = new CopyOnWriteArrayList<>();
        XYAdHandler handler = new XYAdHandler(app, new XYAdRequest("k1"), null, new AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        handler.load();
        AdChainTest.await(() -> events.contains("loaded"));

        AdLoader pooled = AdPoolManager.getClockSource().queryLoader(config, null, false, true);
        assertEquals("kept", pooled.getAdId());
        assertSame(pooled, AdPoolManager.getClockSource().queryLoader(config, null, false, true));
        assertTrue(AdPoolManager.getClockSource().hasEntry("k1"));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(AdLoader.DEFAULT_EXPIRE_MINUTES + 1));
        assertNull(AdPoolManager.getClockSource().queryLoader(config, null, false, true));
        assertEquals(0, AdPoolManager.getClockSource().getCount("k1", true));
    }

    /**
     * A preload fills the position's pool; the screen's next load of the position, whose network this time does not
     * answer in time, shows the preloaded ad.
     */
    @Test
    public void aPreloadFillsThePositionPoolForItsNextShow() throws Exception {
        AdChainTest.giveAdNetworks();
        RequestParameters.StandIn.answerDelays.clear();
        pooledPosition("p1", "pre");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdPreloadManager.getInstance().load(activity, new XYAdRequest("p1"));
        AdChainTest.await(() -> AdPoolManager.getClockSource().hasEntry("p1"));
        AdLoader preloaded = AdPoolManager.getClockSource().queryLoader("p1", null, false, true);

        RequestParameters.StandIn.answerDelays.put("pre", 60_000L);
        List<String> events = new CopyOnWriteArrayList<>();
        RewardVideoAdManager[] ad = new RewardVideoAdManager[1];
        ad[0] = AdLoader2.loadAdFull(activity, "p1", null,
                () -> { events.add("loaded"); ad[0].showAdInActivity(activity); return Unit.INSTANCE; },
                () -> { events.add("closed"); return Unit.INSTANCE; },
                msg -> { events.add("failed"); return Unit.INSTANCE; });
        AdLoader2.showAd(ad[0]);
        AdChainTest.await(() -> ad[0].adHandler.adQueue != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XYAdHandler.DEFAULT_TIMEOUT));
        AdChainTest.await(() -> events.contains("closed"));

        assertEquals(List.of("loaded", "closed"), events);
        assertSame(preloaded, ad[0].adHandler.getCurrentLoader());
        assertTrue(preloaded.consumed);
    }
}
