/*
 * Tests the ad layer's local stores and network paths. These are position configs and show counts
 * in MMKV, strategy and preset data in protobuf files, the per-source cache of loaded ads, and
 * protobuf requests with their envelope parsing. setUp initialises MMKV, gives the stores' keys
 * distinct values, and drops the singletons a previous test left, so each test starts from empty
 * state. restart clears the record caches and initialises MMKV again, so later reads come from
 * what was persisted. Writes made on worker threads are awaited by polling, and loopback HTTP
 * servers serve or refuse strategy files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.net.StarbabaServerError;
import com.cyridor.yun.component.beans.pb.AdAutoStrategyProto;
import com.cyridor.yun.component.beans.pb.AdConfigProto;
import com.cyridor.yun.component.beans.pb.AdPresetStrategyProto;
import com.cyridor.yun.component.beans.pb.NetProtobuf;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adunit.AdUnitTypes;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The ad caches in MMKV, the strategy and preset data in protobuf, and the protobuf transport. */
@RunWith(RobolectricTestRunner.class)
public class AdCachesTest {
    /**
     * The test application, set in setUp and passed to every store and loader.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        MMKV.initialize(ctx);
        // The stores' keys are hidden (blank), so they would all be one key: the test gives them apart.
        HiddenValues.give(AdCacheUtils.class, "TYPE_COUNT_KEY", "t");
        HiddenValues.give(AdCacheUtils.class, "SOURCE_SHOW_COUNT_KEY", "s");
        HiddenValues.give(AdCacheUtils.class, "AD_POSITION_COUNT_KEY", "c");
        HiddenValues.give(MmkvRecordCache.class, "indexKey", "i");
        HiddenValues.give(MmkvRecordCache.class, "timestampKey", "time");
        // each test starts a new app: the singletons kept from the last one go
        MmkvRecordCache.instanceCache.clear();
        // Nulling these singletons keeps anything the previous test loaded out of this one.
        StrategyCache.instance = null;
        RegionIndex.instance = null;
    }

    /**
     * Polls the condition up to 500 times, 10 ms apart (about 5 seconds), then asserts it, so a
     * condition that is never met fails here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Forgets the in-memory record caches and initialises MMKV again, so later reads come from
     * stored data.
     */
    private void restart() {
        MmkvRecordCache.instanceCache.clear();
        MMKV.initialize(ctx);
    }

    /**
     * Builds a Baidu reward-video adapter over an empty source named by platform, with ad id slot
     * and the given position type; the key is "key-" plus the platform, for example key-Baidu.
     */
    private AdLoader loader(String platform, int positionType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot");
        item.setAdPositionType(positionType);
        return new BaiduRewardVideoAdapter(ctx, new EmptyAdSource(platform), item, null, null, "key-" + platform);
    }

    @Test
    public void aPositionsConfigAndItsShowCountsComeBackAfterARestart() throws Exception {
        PositionConfigBean bean = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        bean.setAdConfig(new ArrayList<>(List.of(item)));
        // Saves the config under position 1001; two string shows and one type-2 load are then
        // recorded.
        AdCacheUtils.savePositionConfig("1001", bean);
        StatsCache stats = new StatsCache();
        stats.recordString("1001");
        // each record is saved on a worker thread and two saves at once may land in either order: the first lands first
        await(() -> new StatsCache().getStringCount("1001") == 1);
        stats.recordString("1001");
        stats.recordLoad(loader("Baidu", 2));
        await(() -> new StatsCache().getStringCount("1001") == 2 && new StatsCache().getLoadCount(2) == 1
                && AdCacheUtils.loadSourceShowCount().todaySourcesShowCountMap.size() > 0);

        restart();

        PositionConfigBean back = AdCacheUtils.getPositionConfig("1001");
        assertEquals("slot-1", back.getAdConfig().get(0).getAdId());
        // The position id comes back from the key the config was saved under, and the bean is
        // marked as coming from cache.
        assertEquals("1001", back.getAdPosId());
        assertTrue(back.isConfigFromCache());
        StatsCache after = new StatsCache();
        assertEquals(2, after.getStringCount("1001"));
        // One type-2 load counts once for today and once in total, and today's source map credits
        // it to Baidu.
        assertEquals(1, after.getCount(2));
        assertEquals(1, after.getLoadCount(2));
        assertEquals(Integer.valueOf(1), after.getStringStats().todaySourcesShowCountMap.get("Baidu"));
    }

    @Test
    public void yesterdaysCountsStartAgainWhileTheTotalsStay() throws Exception {
        AdCacheUtils.TypeShowCountRecord record = AdCacheUtils.loadTypeShowCountRecord();
        // A record created 24 hours ago with 5 shows both today and in total; on reading, today's
        // count starts again at 0 while the total stays 5.
        record.creationTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        record.todayTypeShowCountMap.put(2, 5);
        record.totalTypeShowCountMap.put(2, 5);
        AdCacheUtils.saveTypeShowCount(record);
        await(() -> AdCacheUtils.loadTypeShowCountRecord().totalTypeShowCountMap.containsKey(2));

        StatsCache stats = new StatsCache();
        assertEquals(0, stats.getCount(2));
        assertEquals(5, stats.getLoadCount(2));
        // One new load then gives today 1 and a total of 6.
        stats.recordLoad(loader("Baidu", 2));
        assertEquals(1, stats.getCount(2));
        assertEquals(6, stats.getLoadCount(2));
    }

    /**
     * One table tagged vip with priority 10, weight 100 and total 1, whose single entry has count
     * 0 and level 20; the lookups below check these numbers.
     */
    private static AdAutoStrategyProto.AdAutoStrategy strategy(String title, int index) {
        return AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setTitle(title)
                .setIndex(index)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .addTags("vip").setPriority(10).setWeight(100).setTotal(1)
                        .addEntries(AdAutoStrategyProto.AdAutoStrategyItem.newBuilder().setCount(0).setLevel(20)))
                .build();
    }

    /** The config bundle as the server sends it: the strategy sections, their tables still in their files. */
    private static void bundle(String title, int index, String address) {
        // A one-section report whose title and index match the strategy and whose label is the
        // file's address, put in place as the record cache instance.
        Report.Section section = new Report.Section();
        section.setTitle(title);
        section.setIndex(index);
        section.setLabel(address);
        Report report = new Report();
        report.setSections(new ArrayList<>(List.of(section)));
        MmkvRecordCache.putInstance(report);
    }

    @Test
    public void aStrategyFileOnDiskFillsItsSectionAndTheRegionIsFoundAfterARestart() throws Exception {
        // Section titles are index entries split by a hidden (blank) separator: one character each.
        try (OutputStream out = new FileOutputStream(StrategyCache.getInstance().getCacheFile("A"))) {
            // The strategy is written to A's cache file before the report names it, so the section
            // can be filled from disk.
            strategy("A", 5).writeTo(out);
        }
        bundle("A", 5, "");

        // The save finishes off the calling thread; the await holds until the report on disk has
        // batches in its first section.
        StrategyCache.getInstance().saveStrategy("A", "");
        await(() -> {
            Report disk = MmkvRecordCache.loadFromDisk();
            return disk != null && !disk.getSections().isEmpty() && disk.getSections().get(0).getBatches() != null;
        });
        restart();

        // The lookup with 5, null, 5, 50 and vip finds section A with the table's weight 100;
        // findMatch with 60 gives the entry at level 20, and the same lookup with 150 in place of
        // 50 finds nothing.
        RegionIndex.Region region = RegionIndex.lookupRegion(5, null, 5, 50, "vip");
        assertEquals("A", region.code);
        assertEquals(100, region.parent.getWeight());
        assertEquals(20, RegionIndex.findMatch(60, region).getLevel());
        assertNull(RegionIndex.lookupRegion(5, null, 5, 150, "vip"));
    }

    @Test
    public void aSectionWithoutItsFileHasTheFileDownloadedAndReadIn() throws Exception {
        byte[] file = strategy("B", 6).toByteArray();
        // Port 0 binds a free loopback port; the handler answers /B with status 200 and the
        // serialised strategy B.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/B", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            bundle("B", 6, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/B");

            // No file exists for B before the download; isMatch turns true once the file has been
            // fetched and read in, and the file on disk is then non-empty.
            assertNull(StrategyCache.getInstance().getExistingFile("B"));
            await(() -> RegionIndex.isMatch(5, null, 6));
        } finally {
            server.stop(0);
        }
        assertTrue(StrategyCache.getInstance().getExistingFile("B").length() > 0);
    }

    /** A strategy file the server answers with an error status: the download fails and nothing is cached. */
    @Test
    public void aFileTheServerAnswersWithAnErrorIsNotCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/C", exchange -> {
            byte[] body = "not found".getBytes();
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        List<String> told = new CopyOnWriteArrayList<>();
        try {
            // The callbacks can come on another thread, so they go into a CopyOnWriteArrayList
            // that the test polls until it has an entry.
            AdSchedulerHolder.getScheduler().fetchFile("C", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + server.getAddress().getPort() + "/C", new BidCallback<String>() {
                @Override
                public void onSuccess(String path) {
                    told.add("saved");
                }

                @Override
                public void onFail(String message) {
                    told.add("failed");
                }
            });
            await(() -> !told.isEmpty());
        } finally {
            server.stop(0);
        }
        // Exactly one callback arrives, the failure, and no file for C is kept, even though a body
        // came with the 404.
        assertEquals(List.of("failed"), told);
        assertNull(StrategyCache.getInstance().getExistingFile("C"));
    }

    @Test
    public void presetStrategiesAreReadFromTheirDataAndFallBackWhenThereIsNone() throws Exception {
        PresetStrategyCache cache = new PresetStrategyCache();
        // With no preset data the result is not loaded, holds no strategies, and its list is null.
        PresetStrategyResult none = cache.loadStrategies(ctx);
        assertFalse(none.loaded);
        assertFalse(none.hasStrategies);
        assertNull(none.strategies);

        // In debug mode the data may also come from the cache folder; the file's name and the separator
        // before it are hidden: the test gives the name.
        HiddenValues.give(PresetStrategyCache.class, "cacheFileName", "preset.pb");
        DebugSwitch.setEnabled(true);
        try {
            // The file is written at the cache folder's path followed directly by the given name.
            File data = new File(ctx.getExternalCacheDir() + "preset.pb");
            try (OutputStream out = new FileOutputStream(data)) {
                // A lone 0xff byte is not a readable message: the result counts as loaded but
                // holds no strategies.
                out.write(new byte[]{(byte) 0xff});
            }
            PresetStrategyResult unreadable = cache.loadStrategies(ctx);
            assertTrue(unreadable.loaded);
            assertFalse(unreadable.hasStrategies);

            try (OutputStream out = new FileOutputStream(data)) {
                // One preset for positions 9 and 10 of the reward-video type, its config holding
                // one Baidu item with slot-9 and an ecpm of 3.5.
                AdPresetStrategyProto.PresetStrategyData.newBuilder()
                        .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                                .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setAdPosId("9")
                                        .addAdConfig(AdConfigProto.AdConfigItem.newBuilder()
                                                .setAdId("slot-9").setAdPlatform("Baidu").setThirdEcpm(3.5)))
                                .addAdPositionIdList("9").addAdPositionIdList("10")
                                .setAdPositionType(AdUnitTypes.REWARD_VIDEO).setAdPositionTypeName("reward"))
                        .build().writeTo(out);
            }
            PresetStrategyResult read = cache.loadStrategies(ctx);
            assertTrue(read.hasStrategies);
            PresetStrategyResult.PresetEntry entry = read.strategies.get(0);
            assertEquals(List.of("9", "10"), entry.positionIds);
            // REWARD_VIDEO reads back as 2, and the item's position id is filled from the config's
            // ad position id "9".
            assertEquals(2, entry.positionType);
            assertEquals("reward", entry.config.getAdPositionTypeName());
            PositionConfigBean.PositionConfigItem item = entry.config.getAdConfig().get(0);
            assertEquals("slot-9", item.getAdId());
            assertEquals("9", item.getAdPositionID());
            assertEquals(3.5, item.getThirdEcpm(), 0);
        } finally {
            // Runs even when an assertion fails, so the static debug switch never stays on for
            // later tests.
            DebugSwitch.setEnabled(false);
        }
    }

    @Test
    public void aLoadedAdIsCachedForItsSourcesDurationOnly() {
        AdConfig.AdSourceConfig baidu = new AdConfig.AdSourceConfig();
        baidu.sourceType = "Baidu";
        // Baidu ads on position p1 stay valid for 60 seconds after they load.
        baidu.cacheDuration = 60;
        AdConfig.AdPositionConfig position = new AdConfig.AdPositionConfig();
        position.id = "p1";
        position.sources = List.of(baidu);
        AdConfig config = new AdConfig();
        config.positions = List.of(position);
        AdLoaderCache.initFromConfig(config);
        AdLoader loader = loader("Baidu", 2);
        loader.positionConfigItem.setAdPositionID("p1");

        // The loader is not valid before a load time is recorded, is valid right after, and is
        // invalid again once the shadow clock moves 61 seconds, past the 60.
        assertFalse(AdLoaderCache.isCacheValid(loader));
        AdLoaderCache.recordLoadTime(loader);
        assertTrue(AdLoaderCache.isCacheValid(loader));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertFalse(AdLoaderCache.isCacheValid(loader));
        // A GDT loader has no cache, while the Baidu loader still has one although its time has
        // run out; marking it standby makes hasCache false.
        assertFalse(AdLoaderCache.hasCache(loader("GDT", 2)));
        assertTrue(AdLoaderCache.hasCache(loader));
        loader.standby = true;
        assertFalse(AdLoaderCache.hasCache(loader));
    }

    @Test
    public void aProtobufRequestToTheHiddenHostEndsInItsErrorListener() throws Exception {
        VolleyError[] error = new VolleyError[1];
        BaseRequest request = ProtoRequest.create(ctx, AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRawMessage(AdConfigProto.AdConfigResp.newBuilder().setAdPosId("1").build())
                .setUrl(StringDecoder.decode(""))
                .setBody(new JSONObject())
                .setErrorListener(e -> error[0] = e)
                .build();

        // The send fails and the error is delivered through the main looper; the loop polls up to
        // 200 times, 10 ms apart, draining the looper until the listener is called.
        request.send();
        for (int i = 0; i < 200 && error[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(error[0] != null);
    }

    @Test
    public void theAnswerIsTakenOutOfItsEnvelopeOrDeliveredAsAnError() throws Exception {
        List<Object> got = new ArrayList<>();
        AdConfigProto.AdConfigResp answer = AdConfigProto.AdConfigResp.newBuilder().setAdPosId("7").build();
        ProtoRequest.ProtobufRequest<AdConfigProto.AdConfigResp> request = new ProtoRequest.ProtobufRequest<>(
                Request.Method.POST, "", "", null, AdConfigProto.AdConfigResp.getDefaultInstance(), false,
                got::add, got::add);

        // Four answers in order: an envelope with data gives the decoded message; code 3 with msg
        // busy gives a StarbabaServerError; a lone 0xff byte gives a ParseError; a request built
        // with true reads the bare message bytes without an envelope.
        request.parseAndDeliver(NetProtobuf.Response.newBuilder().setData(answer.toByteString()).build().toByteArray());
        request.parseAndDeliver(NetProtobuf.Response.newBuilder().setCode(3).setMsg("busy").build().toByteArray());
        request.parseAndDeliver(new byte[]{(byte) 0xff});
        new ProtoRequest.ProtobufRequest<>(Request.Method.POST, "", "", null,
                AdConfigProto.AdConfigResp.getDefaultInstance(), true, got::add, got::add)
                .parseAndDeliver(answer.toByteArray());

        assertEquals(answer, got.get(0));
        assertEquals(3, ((StarbabaServerError) got.get(1)).getErrorCode());
        assertEquals("busy", ((StarbabaServerError) got.get(1)).getMessage());
        assertTrue(got.get(2) instanceof ParseError);
        assertEquals(answer, got.get(3));
    }
}
