/*
 * These Robolectric tests drive the stats and analytics code end to end. StatHandler queues stats
 * into the Room-backed StatDatabase and flushes them to a report callback, and a server answer
 * deletes the sessions it lists. The tests also cover profiles, the activity lifecycle tracker,
 * OAID handling and the downgrading of the report interval. StatDatabase's static database and dao
 * are cleared before each test, and the StringDecoder shadow gives StatDao its SQL text.
 * Background work is awaited by polling with waitFor, and database reads run off the main thread
 * through onDatabaseThread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatsAndAnalyticsTest.StatDaoStatements.class, instrumentedPackages = "unnamed.StringDecoder")
public class StatsAndAnalyticsTest {

    /**
     * StatDao's statements and column names are hidden (blank); the test gives them here, on the test side, by
     * the line of StatDao that reads each one (insert, delete-stale, select-all and its columns, the two deletes
     * by session ids, count), for the stat table that StatDatabase makes.
     */
    @Implements(StringDecoder.class)
    public static class StatDaoStatements {
        /**
         * The keys must match the line numbers of StatDao's decode calls, and a call from any
         * other line gets its argument back unchanged. Each pair of entries (246/248 and 278/280)
         * supplies the text before and after a generated IN list.
         */
        static final Map<Integer, String> BY_LINE = Map.ofEntries(
                Map.entry(39, "INSERT OR ABORT INTO `stat` (`id`,`sessionId`,`eventName`,`content`,`statCacheTime`,"
                        + "`uploadEnable`,`uploadSuccess`) VALUES (nullif(?, 0),?,?,?,?,?,?)"),
                Map.entry(89, "DELETE FROM stat WHERE uploadSuccess = 1"),
                Map.entry(181, "SELECT * FROM stat"),
                Map.entry(187, "id"), Map.entry(188, "sessionId"), Map.entry(189, "eventName"),
                Map.entry(190, "content"), Map.entry(191, "statCacheTime"), Map.entry(192, "uploadEnable"),
                Map.entry(193, "uploadSuccess"),
                Map.entry(246, "DELETE FROM stat WHERE sessionId IN ("), Map.entry(248, ")"),
                Map.entry(278, "DELETE FROM stat WHERE sessionId IN ("), Map.entry(280, ")"),
                Map.entry(309, "SELECT COUNT(*) FROM stat"));

        @Implementation
        protected static String decode(String value) {
            // The loop starts at length minus two so that i + 1 always indexes a frame. Walking
            // from the outer end finds the outermost StringDecoder frame, and the frame just above
            // it is the code that asked for the string.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            for (int i = stack.length - 2; i >= 0; i--) {
                if (stack[i].getClassName().equals(StringDecoder.class.getName())) {
                    StackTraceElement caller = stack[i + 1];
                    // startsWith also matches nested classes such as StatDao$1, whose names begin
                    // with StatDao's name.
                    return caller.getClassName().startsWith(StatDao.class.getName())
                            ? BY_LINE.getOrDefault(caller.getLineNumber(), value) : value;
                }
            }
            // When no StringDecoder frame is on the stack, the argument is returned as it is.
            return value;
        }
    }

    /** Each test's app has its own files: the database is opened anew for it. */
    @Before
    public void openTheStatDatabaseAnew() throws Exception {
        // Both fields are private statics, so they are made accessible and set with a null target.
        // Without the reset, a database opened for an earlier test's application would be reused.
        for (String name : new String[] {"database", "dao"}) {
            Field field = StatDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void statisticsAreQueuedStoredAndFlushedToTheClient() throws Exception {
        // The lists are copy-on-write because the callbacks may run on other threads while the
        // test polls them.
        List<JSONObject> reports = new CopyOnWriteArrayList<>();
        List<Integer> retries = new CopyOnWriteArrayList<>();
        StatHandler handler = new StatHandler(reports::add, retries::add);

        handler.enqueueStat("wifi_open", new JSONObject().put("ssid", "home"));
        handler.enqueueStat("speed_test", null);
        // After sendFlush(3) the test waits for the integer callback. Both stats are still stored
        // and nothing is reported yet, so this call alone sends nothing.
        handler.sendFlush(3);
        waitFor(() -> !retries.isEmpty());
        assertEquals(2, countStored());
        assertTrue(reports.isEmpty());

        // flush is what sends: the report is expected to carry both stats, empty the table, and
        // leave 2 as the first integer the callback got.
        handler.flush();
        waitFor(() -> !reports.isEmpty());
        // the report's keys are hidden (blank): it holds one entry for each stat
        JSONArray stats = reports.get(0).getJSONArray("");
        assertEquals(2, stats.length());
        assertEquals(0, countStored());
        assertEquals(Integer.valueOf(2), retries.get(0));
    }

    @Test
    public void theServersAnswerDeletesTheStatsItLists() throws Exception {
        StatHandler handler = new StatHandler(report -> { }, code -> { });
        handler.enqueueStat("wifi_open", null);
        handler.enqueueStat("speed_test", null);
        waitFor(() -> countStored() == 2);
        // The first row's session id is taken so that the answer below names exactly one of the
        // two stored stats.
        String uploaded = onDatabaseThread(() -> StatDatabase.dao().getAll().get(0).sessionId);

        // the answer's keys are hidden (blank)
        handler.enqueueJson(new JSONObject().put("", new JSONObject().put("", new JSONArray()
                .put(new JSONObject().put("", uploaded)))));
        // Only the listed session's row goes: the count drops from 2 to 1, and the row left has
        // the other id.
        waitFor(() -> countStored() == 1);
        List<Stat> left = onDatabaseThread(() -> StatDatabase.dao().getAll());
        assertFalse(uploaded.equals(left.get(0).sessionId));
    }

    @Test
    public void profilesAreKeptOnTheDeviceAndSentToTheServer() throws Exception {
        AnalyticsApi analytics = AnalyticsApi.getInstance();
        analytics.profileSetOnce(new JSONObject().put("city", "Hangzhou"));
        // Because the profile is set once per key, city stays "Hangzhou" from the first call,
        // while vip, a new key, is added.
        analytics.profileSetOnce(new JSONObject().put("city", "Beijing").put("vip", true));
        JSONObject profile = new PersistentStore().getProfile();
        assertEquals("Hangzhou", profile.getString("city"));
        assertTrue(profile.getBoolean("vip"));

        List<Object> requests = new CopyOnWriteArrayList<>();
        // The listener records each request event on the shared Volley queue. The check after
        // trackEvent does not wait, so the request must be queued during that call.
        RequestQueueFactory.getQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(
                (request, event) -> requests.add(request));
        analytics.trackEvent("wifi_open", new JSONObject().put("ssid", "home"));
        assertFalse(requests.isEmpty());

        // One-element arrays let the lambdas hand their results back to the test.
        VolleyError[] error = new VolleyError[1];
        JSONObject[] answer = new JSONObject[1];
        analytics.profileSetWithListeners(new JSONObject().put("city", "Beijing"), r -> answer[0] = r,
                e -> error[0] = e);
        // No server answers here, so the error listener is expected to fire and the success
        // listener never runs.
        waitFor(() -> error[0] != null);
        assertNull(answer[0]);
    }

    /** A date pattern asked for in two locales formats in each. */
    @Test
    public void aDatePatternFormatsInTheLocaleItIsAskedFor() {
        // This instant is 15 days after the epoch, 16 January 1970 UTC. Being mid-month, any
        // time-zone offset still gives January.
        Date mid = new Date(15L * 24 * 60 * 60 * 1000);
        assertEquals("January", DateFormatter.getFormat("MMMM", Locale.US).format(mid));
        assertEquals("janvier", DateFormatter.getFormat("MMMM", Locale.FRENCH).format(mid));
    }

    @Test
    public void theAppsLifecycleTrackerReportsAStartAfterTheBackgroundInterval() throws Exception {
        ActivityLifecycleTracker tracker = registered(ActivityLifecycleTracker.class);
        assertNotNull(tracker);

        // setup runs create, start and resume. The first start is expected to report, store an id
        // formatted from the current time, and leave the enabled setting false.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.hasReported);
        assertEquals(DateFormatter.formatDate(System.currentTimeMillis(), ""), new IdStore().getId());
        assertFalse(new SettingsHolder().getEnabled());

        tracker.hasReported = false;
        // A background and foreground within the interval must not report again.
        activity.pause().stop().start();
        assertFalse(tracker.hasReported);

        activity.pause().stop();
        // Backdating the timer's mark by INTERVAL plus one second makes the next start see the
        // interval as elapsed.
        tracker.timer.mark(System.currentTimeMillis() - ElapsedTimer.INTERVAL - 1000);
        activity.start();
        assertTrue(tracker.hasReported);
    }

    @Test
    public void theOaidGoesIntoTheHeaderOnlyWhenEnabledAndKnown() throws Exception {
        // Mode 0 is MODE_PRIVATE. The same "device" preferences feed every DeviceConfig in these
        // tests.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("device", 0);
        JSONObject header = new JSONObject();
        OaidJsonAppender disabled = new OaidJsonAppender(RuntimeEnvironment.getApplication(),
                new DeviceConfig(preferences, new DeviceConfig.Options(true), false));
        // With DeviceConfig's last flag false, appendTo returns true. With it true and no OAID
        // known, appendTo returns false and puts no "oaid" key.
        assertTrue(disabled.appendTo(header));
        // the ad SDK's service (its stand-in) knows no OAID on this device
        OaidJsonAppender enabled = new OaidJsonAppender(RuntimeEnvironment.getApplication(),
                new DeviceConfig(preferences, new DeviceConfig.Options(true), true));
        assertFalse(enabled.appendTo(header));
        assertFalse(header.has("oaid"));
    }

    @Test
    public void oaidManagerSavesTheOaidItGetsNoneFromTheHelperAndTellsThePromotion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The singletons and the request start time are reset so that state left by other tests
        // cannot decide this one.
        PromoManager.instance = null;
        OaidManager.instance = null;
        OaidManager.requestStartTime = -1L;
        PromoManager promo = PromoManager.getInstance();
        List<String> finished = new ArrayList<>();
        OaidManager oaid = OaidManager.getInstance(app);

        // the OAID helper (its stand-in) answers that this device gives none: nothing saved, the promotion goes on
        oaid.loadOaid(app, () -> finished.add("first"));
        waitFor(() -> promo.configReady);
        assertTrue(promo.configReady);
        assertEquals("", oaid.oaid);
        assertNull(SdkConfig.getIdfa());
        // On this path the completion callback is not called.
        assertTrue(finished.isEmpty());

        // an OAID it gets is saved for the SDK and for the next start, which uses it and goes on at once
        oaid.applyOaid("oaid-1", () -> finished.add("first"));
        assertEquals("oaid-1", SdkConfig.getIdfa());
        // A fresh manager reads the saved OAID and calls its callback at once: the list is checked
        // without waiting.
        OaidManager next = new OaidManager(app);
        next.loadOaid(app, () -> finished.add("next"));
        assertEquals(List.of("first", "next"), finished);
        assertEquals("oaid-1", next.oaid);
        // The saved OAID and the promotion singleton are cleared so that later tests start without
        // them.
        SdkConfig.saveOaid(null);
        PromoManager.instance = null;
    }

    @Test
    public void theReportIntervalDowngradesStaysDownAndRecovers() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("device", 0);
        DeviceConfig device = new DeviceConfig(preferences, new DeviceConfig.Options(true), true);
        DowngradeController controller = new DowngradeController("event_", device);
        controller.downgrade();
        controller.downgrade();
        // Two downgrades take the level from 0 to 2.
        assertEquals(2, controller.level);
        // a new controller within three hours starts at the stored level
        assertEquals(2, new DowngradeController("event_", device).level);
        // levelConfigs[2][1] is how many tryRecover calls level 2 survives. If it were N, calls 1
        // to N keep level 2 and call N + 1 drops it to 1.
        for (int i = 0; i < DowngradeController.levelConfigs[2][1]; i++) {
            controller.tryRecover();
            assertEquals(2, controller.level);
        }
        controller.tryRecover();
        assertEquals(1, controller.level);

        // This controller uses a different prefix from the ones above. With Options(false),
        // downgrade leaves the level at 0.
        DowngradeController unsupported = new DowngradeController("other_",
                new DeviceConfig(preferences, new DeviceConfig.Options(false), true));
        unsupported.downgrade();
        assertEquals(0, unsupported.level);
    }

    /**
     * Returns the first registered lifecycle callback of the given type, or null. It reads the
     * framework's private mActivityLifecycleCallbacks list through reflection.
     */
    private static <T> T registered(Class<T> type) throws Exception {
        Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        for (Object callbacks : (List<?>) field.get(RuntimeEnvironment.getApplication())) {
            if (type.isInstance(callbacks)) {
                return type.cast(callbacks);
            }
        }
        return null;
    }

    /** Room runs no query on the main thread. */
    private static <T> T onDatabaseThread(Callable<T> query) throws Exception {
        // Each call submits to a new single-thread executor. get waits up to 5 seconds and throws
        // TimeoutException after that.
        return Executors.newSingleThreadExecutor().submit(query).get(5, TimeUnit.SECONDS);
    }

    private static int countStored() {
        try {
            return onDatabaseThread(() -> StatDatabase.dao().count());
        } catch (Exception e) {
            // Checked exceptions are wrapped so that countStored can be used inside
            // BooleanSupplier lambdas.
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This makes up to 300 polls 10 ms apart, about 3 seconds. Each poll idles the main looper
        // so that work posted there runs, and the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
