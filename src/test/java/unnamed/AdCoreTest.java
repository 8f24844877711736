/*
 * Robolectric tests that drive the ad core through its package-visible members: position config
 * loading with its cache and preset fallbacks, the codes of failed config requests, the bid
 * settings read from a cached config, network registration, the promotion and stop or sign-out
 * switches, the ad queue's order, pooled loader ranking and expiry, and the position-type pool
 * filters. Each test seeds state through AdCacheUtils or by setting fields directly, calls the
 * code, then checks its results. Asynchronous answers are awaited by polling while the main looper
 * is drained. Managers reached through getInstance keep state between tests, so several tests
 * reset or clear the fields they change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.common.base.net.StarbabaServerError;
import com.cyridor.yun.component.activities.AppStopOperationActivity;
import com.cyridor.yun.component.activities.LogoutHintActivity;
import com.cyridor.yun.component.beans.pb.AdConfigProto;
import com.cyridor.yun.component.beans.pb.AdPresetStrategyProto;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.ad.loader.config.AdSourceIDConfig;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad core I: position configs, the bid settings, the network registry, the promotion and stop switches, the ad queue. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    /**
     * The Robolectric application, fetched again before each test and handed to managers, loaders
     * and handlers as their context.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialized with the application before any of its stores are opened, so
        // this runs ahead of every cache write a test makes.
        MMKV.initialize(app);
        // The store keys are hidden (blank), so they would all be one key: the test gives them apart.
        HiddenValues.give(AdCacheUtils.class, "SOURCE_COUNT_KEY", "source-counts");
        HiddenValues.give(AdCacheUtils.class, "PENDING_COUNTERS_KEY", "pending-counts");
        HiddenValues.give(AdCacheUtils.class, "CONFIG_BUNDLE_KEY", "source-ids");
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all, then asserts the
     * condition, so a timeout fails the test instead of returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Tasks posted to the main looper run only when the test idles its shadow, so answers
            // posted there from background threads reach their callbacks only through this call.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a one-item position config of type 2 on Baidu; List.of is immutable, so it is copied
     * into an ArrayList to give the bean a mutable list.
     */
    private static PositionConfigBean config(String positionId, String adId, double ecpm) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosId(positionId);
        bean.setAdPositionType(2);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("Baidu");
        item.setThirdEcpm(ecpm);
        bean.setAdConfig(new ArrayList<>(List.of(item)));
        return bean;
    }

    /** What a position's config request hands its callback. */
    private static class Answer implements AdCallback4 {
        /**
         * Set by a successful answer; stays null until one arrives.
         */
        PositionConfigBean config;
        /**
         * Boxed so null means no failure yet; loadConfig waits until this or config is set.
         */
        Integer failure;

        @Override
        public void onSuccess(PositionConfigBean config) {
            this.config = config;
        }

        @Override
        public void onFail(int code, String message) {
            failure = code;
        }
    }

    /**
     * The request carries the position id as its title, the preset-first choice as its enabled
     * flag and the callback as its label, then blocks until either callback fires.
     */
    private Answer loadConfig(String positionId, boolean presetFirst) throws InterruptedException {
        Answer answer = new Answer();
        AdPositionManager.getInstance(app).loadPositionConfig(Settings2.builder().setTitle(positionId)
                .setEnabled(presetFirst).setLabel(answer).build());
        await(() -> answer.config != null || answer.failure != null);
        return answer;
    }

    @Test
    public void withTheServerBlankAPositionGetsTheConfigTheCacheKeeps() throws Exception {
        // The cached item has no position id or type of its own; the assertions below expect "101"
        // and type 2, copied in from the bean that holds it.
        AdCacheUtils.savePositionConfig("101", config("101", "slot-1", 4.0));

        Answer answer = loadConfig("101", false);

        // The server is unreachable here, so success can only come from the cache, and the result
        // is marked as a local cache config.
        assertNull(answer.failure);
        assertTrue(answer.config.isLocalCacheConfig());
        PositionConfigBean.PositionConfigItem item = answer.config.getAdConfig().get(0);
        assertEquals("slot-1", item.getAdId());
        assertEquals("101", item.getAdPositionID());
        assertEquals(2, item.getAdPositionType());
    }

    @Test
    public void thePresetIsUsedFirstWhenAskedOrWhenNothingIsCachedAndWithNeitherTheLoadFails() throws Exception {
        // Position 301 has no cached config and there is no preset file yet, so the load fails
        // with -1, the same code a plain VolleyError gets below.
        Answer none = loadConfig("301", false);
        assertNull(none.config);
        assertEquals(-1, (int) none.failure);

        // The preset data file's name is hidden: the test gives it, and in debug mode the data comes from the cache folder.
        HiddenValues.give(PresetStrategyCache.class, "cacheFileName", "preset.pb");
        // Debug mode stays on only inside the try, and the finally turns it off so later tests do
        // not read preset data from the cache folder.
        DebugSwitch.setEnabled(true);
        try (OutputStream out = new FileOutputStream(new File(app.getExternalCacheDir() + "preset.pb"))) {
            // One preset strategy: position type 3, ad slot-p on Baidu, serving positions 301 and
            // 302 under the position id "preset".
            AdPresetStrategyProto.PresetStrategyData.newBuilder()
                    .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                            .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setAdPosId("preset").setAdPositionType(3)
                                    .addAdConfig(AdConfigProto.AdConfigItem.newBuilder().setAdId("slot-p").setAdPlatform("Baidu")))
                            .addAdPositionIdList("301").addAdPositionIdList("302"))
                    .build().writeTo(out);
        }
        try {
            // 301 is still uncached and the preset is not asked first, so the preset answers as a
            // fallback: marked local cache, with its position id rewritten from "preset" to "301"
            // on both the bean and its item.
            Answer fallback = loadConfig("301", false);
            assertTrue(fallback.config.isLocalCacheConfig());
            assertEquals("301", fallback.config.getAdPosId());
            assertEquals("301", fallback.config.getAdConfig().get(0).getAdPositionID());

            // Asked preset-first, 302 gets the preset marked as such rather than as local cache,
            // and the item keeps slot-p and type 3 from the preset.
            Answer first = loadConfig("302", true);
            assertTrue(first.config.isUsePresetCache());
            assertFalse(first.config.isLocalCacheConfig());
            assertEquals("slot-p", first.config.getAdConfig().get(0).getAdId());
            assertEquals(3, first.config.getAdConfig().get(0).getAdPositionType());
        } finally {
            DebugSwitch.setEnabled(false);
        }
    }

    @Test
    public void aFailedConfigRequestTellsItsKindByCode() {
        AdPositionManager manager = AdPositionManager.getInstance(app);
        // Timeout maps to 500, no connection to -500, a server error to its own code (7 here), and
        // any other VolleyError to -1.
        assertEquals(500, (int) manager.toErrorCodeAndMessage(new TimeoutError()).first);
        assertEquals(-500, (int) manager.toErrorCodeAndMessage(new NoConnectionError()).first);
        StarbabaServerError serverError = new StarbabaServerError();
        serverError.setErrorCode(7);
        assertEquals(7, (int) manager.toErrorCodeAndMessage(serverError).first);
        assertEquals(-1, (int) manager.toErrorCodeAndMessage(new VolleyError("x")).first);
    }

    /**
     * A config with every bid field set: white list "white", ratios as text parsed to BigDecimal,
     * retry count 5, one position item mapping id 2 to index 4 and type 6, enabled settings with
     * limit 9.5, one blocked position and the source id "CSJ".
     */
    private static AdConfig adConfig() {
        AdConfig config = new AdConfig();
        config.records = new ArrayList<>(List.of("record"));
        config.positionIds = new ArrayList<>(List.of("white"));
        config.threshold = 0;
        config.ratioText = "0.8";
        config.floorRatioText = "1.2";
        config.retryCount = 5;
        config.label = "label";
        AdConfig.PosItem item = new AdConfig.PosItem();
        item.posId = 2;
        item.posIndex = 4;
        item.posType = 6;
        config.items = new ArrayList<>(List.of(item));
        config.settings = new AdConfig.AdSettings();
        config.settings.enabled = true;
        config.settings.limit = 9.5;
        config.settings.positionIds = new ArrayList<>(List.of("blocked"));
        config.settings.ids = new ArrayList<>(List.of("CSJ"));
        return config;
    }

    @Test
    public void withTheServerBlankTheBidSettingsComeFromTheCachedConfig() throws Exception {
        // Saved under the source-counts key; the refresh cannot reach the server and falls back to
        // this cached config.
        AdCacheUtils.saveSourceCountList(adConfig());
        AdBidManager bids = AdBidManager.getInstance();

        bids.refresh();
        await(() -> !bids.isRefreshing());

        // With a white list present, only listed positions are shown.
        assertTrue(bids.shouldShow("white"));
        assertFalse(bids.shouldShow("other"));
        assertEquals(new BigDecimal("0.8"), bids.getRatio());
        assertEquals(new BigDecimal("1.2"), bids.getFloorRatio());
        assertEquals(4, bids.getItem(2).posIndex);
        assertEquals(6, bids.getItem(2).posType);
        // Position 3 has no item, yet getItem returns one with index 0 instead of null.
        assertEquals(0, bids.getItem(3).posIndex);
        assertEquals(5, bids.getRetryCount());
        assertTrue(bids.containsBlocked("blocked"));
        assertTrue(AdBidManager.isSettingsEnabled());
        assertEquals(9.5, AdBidManager.getSettingsLimit(), 0);
        // "csj" matches the configured "CSJ", so the source id check ignores case; GDT is not
        // listed.
        assertTrue(bids.hasSourceId("csj"));
        assertFalse(bids.hasSourceId("GDT"));
        assertEquals("label", bids.getLabel());
    }

    @Test
    public void withoutAConfigTheBidSettingsFallBack() {
        AdBidManager bids = AdBidManager.getInstance();
        // A null config resets the settings; with retryCount forced to 0 the getter falls back to
        // 3, and with no lists every position shows and every source id passes.
        bids.applyConfig(null);
        bids.retryCount = 0;
        bids.deprecatedFlag = true;
        assertTrue(bids.shouldShow("any"));
        assertEquals(3, bids.getRetryCount());
        assertTrue(bids.hasSourceId("GDT"));
        assertFalse(AdBidManager.isSettingsEnabled());

        // Only the local map holds "product", so its value is returned.
        bids.localPosIds.put("product", "local");
        assertEquals("local", bids.resolvePosId("product"));
        // Once the remote map has any entry, the local map is no longer consulted: "product" comes
        // back unchanged and "other" resolves to "remote".
        bids.remotePosIds.put("other", "remote");
        assertEquals("product", bids.resolvePosId("product"));
        assertEquals("remote", bids.resolvePosId("other"));
        // The bid manager is shared across tests, so both maps are emptied here.
        bids.remotePosIds.clear();
        bids.localPosIds.clear();
    }

    @Test
    public void aNetworkIsRegisteredForEachSourceOfTheConfigWithKeys() {
        AdSourceManager sources = AdSourceManager.obtain(new AdConfigHolder());
        assertTrue(sources.getSource(StringDecoder.decode("")) instanceof AdSourceAdapter);

        AdSourceIDConfig baidu = new AdSourceIDConfig();
        baidu.platform = "Baidu";
        baidu.appId = "app-1";
        AdSourceIDConfig other = new AdSourceIDConfig();
        other.platform = "Sigmob";
        other.appKey = "key-2";
        AdConfig config = new AdConfig();
        // The source ids travel as a JSON list in configKey; applying the config registers one
        // network per entry.
        config.configKey = JSON.toJSONString(Arrays.asList(baidu, other));
        AdBidManager.getInstance().applyConfig(config);

        // The instance obtain built is the one requireInstance hands out afterwards.
        assertSame(sources, AdSourceManager.requireInstance());
        assertEquals("Baidu", sources.getSource("Baidu").getSourceType());
        assertEquals("Sigmob", sources.getSource("Sigmob").getSourceType());
        // no network module is in the app for it: the source is registered as a network the app does not carry
        assertTrue(sources.getSource("Sigmob") instanceof EmptyAdSource);
        // Sigmob is registered, but not in the set of loaded platforms.
        assertFalse(sources.loadedPlatforms.contains("SIGMOB"));
        // KS is not in the config, so it has no registered source.
        assertNull(sources.getSource("KS"));
    }

    @Test
    public void thePromotionAnswersFromItsCacheOrTellsWhyNot() {
        PromoManager promo = PromoManager.getInstance();
        List<AdConfig4> results = new ArrayList<>();
        List<AdConfig4> configs = new ArrayList<>();

        // With no ad key, loadAd answers at once with status -1.
        promo.adKey = null;
        promo.loadAd(results::add);
        assertEquals(-1, results.get(0).status);

        // With a key and level 3 applied, loadAd answers 200 carrying both.
        promo.applyState("key", true, 3, false, false, null);
        promo.loadAd(results::add);
        assertEquals(200, results.get(1).status);
        assertEquals("key", results.get(1).key);
        assertEquals(3, results.get(1).level);

        // Until markLoaded runs and an adConfig is set, fetchAd answers -1; afterwards it hands
        // back that same config object.
        promo.dailyDone = false;
        promo.fetchAd(1, configs::add);
        assertEquals(-1, configs.get(0).status);
        promo.markLoaded();
        promo.adConfig = new AdConfig4();
        promo.fetchAd(1, configs::add);
        assertSame(promo.adConfig, configs.get(1));

        promo.addListener(results::add);
        // A failed SDK result reaches added listeners as status -2 and sets the failed flag.
        promo.onSdkResult(false);
        assertEquals(-2, results.get(2).status);
        assertTrue(promo.failed);
    }

    @Test
    public void theDeviceConfigStopsTheAppOrSignsOutOrLetsTheAdGoOn() {
        // Cleared so getInstance builds a manager with no device config yet, which makes the first
        // request answer false.
        AdLoadManager.instance = null;
        AdLoadManager manager = AdLoadManager.getInstance();
        List<Boolean> results = new ArrayList<>();
        AdCallback5 callback = new AdCallback5() {
            @Override
            public void onResult(boolean success) {
                results.add(success);
            }

            @Override
            public void onClosed() {
                results.add(null);
            }
        };

        manager.requestAd(callback);
        assertEquals(Boolean.FALSE, results.get(0));

        // A 200 answer with stopAd makes the next request succeed and start the stop-operation
        // screen.
        AdConfig4 stop = new AdConfig4();
        stop.code = 200;
        stop.stopAd = true;
        manager.handleResponse(stop);
        manager.requestAd(callback);
        assertEquals(Boolean.TRUE, results.get(1));
        assertEquals(AppStopOperationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A 200 answer with both cache flags starts the sign-out hint screen instead.
        AdConfig4 signOut = new AdConfig4();
        signOut.code = 200;
        signOut.useCache = true;
        signOut.canCache = true;
        manager.handleResponse(signOut);
        manager.requestAd(callback);
        assertEquals(Boolean.TRUE, results.get(2));
        assertEquals(LogoutHintActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // finishAll calls each waiting callback's onClosed, recorded here as null.
        manager.finishAll(true);
        assertNull(results.get(3));

        AdConfig4 plain = new AdConfig4();
        plain.code = 200;
        manager.handleResponse(plain);
        // With a plain 200 answer and the promotion in progress, the request answers false; the
        // flag is reset right after the call since PromoManager is shared.
        PromoManager.getInstance().inProgress = true;
        manager.requestAd(callback);
        PromoManager.getInstance().inProgress = false;
        assertEquals(Boolean.FALSE, results.get(4));
    }

    /**
     * Only id, eCPM and priority are set, the fields the queue and pool comparisons read.
     */
    private static PositionConfigBean.PositionConfigItem item(String key, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-" + key);
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        return item;
    }

    /** A loader of a network that does not bid (its load and show are not used here). */
    private AdLoader loader(String key, double ecpm, int priority) {
        // A non-bidding Baidu loader over an empty source, with show and source type stubbed since
        // the queue tests never call them.
        return new AdLoader(app, new EmptyAdSource("Baidu"), item(key, ecpm, priority), null, null, key) {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public com.cyridor.yun.major.adcore.global.AdSourceType getAdSourceType() {
                return null;
            }
        };
    }

    /**
     * Marks a loader finished and successful as of now, without running a real load.
     */
    private static void loaded(AdLoader loader) {
        loader.loadFinished = true;
        loader.loadSuccess = true;
        loader.loadTime = System.currentTimeMillis();
    }

    /**
     * A queue for position 201 whose abstract hooks do nothing, and whose pollHead returns the
     * head without taking it off.
     */
    private AbstractAdQueue queue(String slot) {
        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.handler = new XYAdHandler(app, new XYAdRequest("201"));
        slotConfig.slotName = slot;
        slotConfig.context = app;
        return new AbstractAdQueue(slotConfig) {
            @Override
            public void checkExpire() {
            }

            @Override
            public boolean isPrecached() {
                return false;
            }

            @Override
            public void showAd(Activity activity, int requestType) {
            }

            @Override
            public void startLoading() {
            }

            @Override
            public void onLoaderAdded(AdLoader loader) {
            }

            @Override
            public void onLoaded(AdLoader loader) {
            }

            @Override
            public AdLoader pollHead(boolean forceUseCache) {
                return head;
            }
        };
    }

    @Test
    public void aQueueKeepsItsLoadersInOrderAndHandsOutTheBestLoadedOne() {
        AbstractAdQueue queue = queue("slot");
        AdLoader a = loader("a", 1, 0);
        AdLoader b = loader("b", 5, 0);
        AdLoader c = loader("c", 5, 1);
        // Adding b a second time is ignored, and insertLoader puts c in front, so the order is c,
        // a, b: size 3, b at index 2.
        queue.addLoader(a);
        queue.addLoader(b);
        queue.addLoader(b);
        queue.insertLoader(c);

        assertEquals(3, queue.size());
        assertSame(c, queue.head);
        assertEquals(2, queue.indexOf(b));
        assertSame(queue, b.getQueue());
        assertSame(c, queue.getFirstAvailable());
        // the queue is done once each of its loaders has finished loading
        assertFalse(queue.isValid());

        // Once every loader has finished, the queue is valid even though c did not load
        // successfully.
        loaded(a);
        loaded(b);
        c.loadFinished = true;
        assertTrue(queue.isValid());
        // b (eCPM 5, loaded) beats a (eCPM 1) while c is unloaded; once c loads, its eCPM ties
        // with b's and its priority 1 against 0 puts it first.
        assertSame(b, queue.getBestFrom(Arrays.asList(a, b, c)));
        loaded(c);
        assertSame(c, queue.getBestFrom(Arrays.asList(a, b, c)));
        assertEquals(1, queue.compareLoaders(c, b));
        assertEquals(-1, queue.compareLoaders(a, b));
        assertFalse(queue.isAllLoaded());

        AbstractAdQueue other = queue("other");
        // Adding b to another queue moves it there, so this queue drops to two loaders: c and a.
        other.addLoader(b);
        assertSame(other, b.getQueue());
        assertEquals(2, queue.size());
        // Removing c with true destroys it and leaves a as head, the only loader left.
        queue.remove(c, true);
        assertSame(a, queue.head);
        assertTrue(c.destroyed);

        // a loader taken from the pool goes in front, and the chain stays behind it
        AdLoader pooled = loader("pooled", 9, 0);
        // The pooled loader goes in front of a: size 2, with a at index 1.
        queue.setHead(pooled);
        assertSame(pooled, queue.head);
        assertEquals(2, queue.size());
        assertEquals(1, queue.indexOf(a));
    }

    @Test
    public void pooledLoadersRankByBiddingPriorityThenStateAndExpireByTheConfigOrTheirOwnTime() throws Exception {
        // Two bidding adapters of priorities 2 and 1: the higher priority still ranks first
        // although its status was changed to 8.
        AdLoader bidFirst = new BaiduRewardVideoAdapter(app, new EmptyAdSource("Baidu"), item("b1", 1, 2), null, null, "b1");
        AdLoader bidSecond = new BaiduRewardVideoAdapter(app, new EmptyAdSource("Baidu"), item("b2", 1, 1), null, null, "b2");
        bidFirst.setStatus(8);
        assertTrue(LoaderEntry.createNow(bidFirst).compareTo(LoaderEntry.createNow(bidSecond)) < 0);

        // For non-bidding loaders priority 2 ranks before 1, but statuses 8 against 1 reverse that
        // order, so state outweighs priority.
        AdLoader first = loader("first", 1, 2);
        AdLoader second = loader("second", 1, 1);
        assertTrue(LoaderEntry.createNow(first).compareTo(LoaderEntry.createNow(second)) < 0);
        assertTrue(LoaderEntry.createNow(second).compareTo(LoaderEntry.createNow(first)) > 0);
        first.setStatus(8);
        second.setStatus(1);
        assertTrue(LoaderEntry.createNow(first).compareTo(LoaderEntry.createNow(second)) > 0);

        // A null loader ranks -1; the status-8 loader ranks 10 before it loads and 9 after.
        assertEquals(-1, LoaderSelector.getLoaderRank(null));
        assertEquals(10, LoaderSelector.getLoaderRank(first));
        loaded(first);
        assertEquals(9, LoaderSelector.getLoaderRank(first));

        AdLoader idle = loader("idle", 1, 0);
        idle.expireMinutes = 30;
        // Entry timestamps use elapsedRealtime; this one is 10 minutes old against the loader's
        // own 30-minute expiry.
        LoaderEntry old = LoaderEntry.create(idle, android.os.SystemClock.elapsedRealtime() - 10 * 60 * 1000L);
        assertFalse(old.isExpired());
        AdConfig custom = adConfig();
        // Once the config's cached value of 5 is saved, custom expiry is on and takes over from
        // the loader's 30, and the same 10-minute-old entry counts as expired.
        custom.cachedValue = 5;
        AdCacheUtils.saveSourceCountList(custom);
        assertTrue(AdConfigManager.getLoading().isCustomExpireEnabled());
        assertTrue(old.isExpired());
    }

    @Test
    public void aPositionTypeFiltersOutItsListedPositionsFromTheTypeAndBottomPools() {
        AdConfig config = adConfig();
        // Type-2 positions listing "101" in both the type pool and the bottom pool.
        AdConfig.AdPositionItem type2 = new AdConfig.AdPositionItem();
        type2.positionType = 2;
        type2.positionIds = new ArrayList<>(List.of("101"));
        config.typePoolPositions = new ArrayList<>(List.of(type2));
        config.bottomPoolPositions = new ArrayList<>(List.of(type2));
        AdCacheUtils.saveSourceCountList(config);

        PositionConfigBean listed = config("101", "slot", 1);
        PositionConfigBean other = config("102", "slot", 1);
        // 101 is listed and is refused; 102 is not and may request.
        assertFalse(AdPositionManager2.getInstance().shouldRequest("101", listed));
        assertTrue(AdPositionManager2.getInstance().shouldRequest("102", other));
        assertFalse(BottomAdPoolManager.getInstance().isAllowed("101", listed));
        // With no position config to check, the bottom pool allows the position.
        assertTrue(BottomAdPoolManager.getInstance().isAllowed("101", null));
    }
}
