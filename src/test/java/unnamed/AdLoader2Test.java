package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.ad.CashRedPacketInsertAd;
import com.rn.io.utils.CallIntentCallback;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/**
 * The ad facade as the screens call it. The app's ad host is hidden, so no placement gets an ad config:
 * a load ends in the failure callback and nothing is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    private static final String PLACEMENT = StringDecoder.decode("");
    private static final String NO_CONFIG = "failed -1-";

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        if (CommonApp.getInstance() == null) {
            CommonApp.init(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As LaunchSpeedUpActivity and the function pages do: load, show once loaded, fall back on failure. */
    private RewardVideoAdManager loadLikeAToolScreen() {
        RewardVideoAdManager[] ad = new RewardVideoAdManager[1];
        ad[0] = AdLoader2.loadAdFull(activity, PLACEMENT, null,
                () -> { events.add("loaded"); ad[0].showAdInActivity(activity); return Unit.INSTANCE; },
                () -> { events.add("closed"); return Unit.INSTANCE; },
                msg -> { events.add("failed " + msg); return Unit.INSTANCE; });
        AdLoader2.showAd(ad[0]);
        return ad[0];
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The config request fails on the blank host on a network thread; its answer then comes on the main thread:
     * the failure, coded as AdPositionManager codes a failed config request (-1), with the request's error.
     */
    private void awaitNoConfig() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith(NO_CONFIG));
    }

    /** The insert ad's server switch reads an answer without its field as off; its no-op subscriber registers. */
    @Test
    public void theInsertAdSwitchReadsAMissingFieldAsOffAndItsNoOpSubscriberRegisters() {
        Boolean[] enabled = new Boolean[1];
        new CallIntentCallback(on -> { enabled[0] = on; return Unit.INSTANCE; }).invoke(new JSONObject());
        assertEquals(Boolean.FALSE, enabled[0]);
        CashRedPacketInsertAd.Companion.registerNoOp();
    }

    @Test
    public void toolScreenLoadWithoutAdConfigEndsInTheFailureCallback() throws InterruptedException {
        RewardVideoAdManager ad = loadLikeAToolScreen();
        // the answer comes back on the main thread, as a network answer would
        assertTrue(events.isEmpty());

        awaitNoConfig();

        assertFalse(ad.isAdReady());
        assertNull(ad.getAdInfo());
        ad.showAdInActivity(activity);
        idle();
        assertEquals(1, events.size());
    }

    @Test
    public void releasedAdCallsNoScreenBack() throws InterruptedException {
        RewardVideoAdManager ad = loadLikeAToolScreen();
        ad.releaseAd();

        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle();
        }

        assertTrue(events.isEmpty());
    }

    @Test
    public void whiteListedPlacementOverItsDailyCapFailsWithoutLoading() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // a stored limit config that names the placement
        new PreferenceStore2(context, "reward_video_limit").putString("config", "{\"white_list\":[\"" + PLACEMENT + "\"]}");
        // the daily cap and today's count, under the names RewardVideoAdManager reads (hidden, so blank here)
        PreferenceStore2 counts = new PreferenceStore2(context, StringDecoder.decode(""));
        counts.putInt(StringDecoder.decode(""), 2);
        counts.putInt(AppBootstrap.formatNow(), 2);

        loadLikeAToolScreen();
        assertEquals(List.of("failed " + StringDecoder.decode("")), events);
        idle();
        assertEquals(1, events.size());

        events.clear();
        counts.putInt(AppBootstrap.formatNow(), 1);
        loadLikeAToolScreen();
        assertTrue(events.isEmpty());
        awaitNoConfig();
    }

    /** As SafeDetectViewModel and SpeedInitViewModel do: build a worker, load it, show it later. */
    @Test
    public void workerShownWithoutAnAdReportsTheShowFailure() throws InterruptedException {
        List<Integer> showErrors = new ArrayList<>();
        AdLoaderParameter parameter = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(PLACEMENT)
                .setListener(new AdLoadCallback() {
                    @Override
                    public void onAdFailed(String msg) {
                        events.add("failed " + msg);
                    }

                    @Override
                    public void onAdError(AdErrorInfo2 errorInfo) {
                        showErrors.add(errorInfo.getCode());
                    }
                })
                .build();
        PreLoadAdWorker worker = AdWorkerFactory.getInstance().createWorker(activity, parameter);
        worker.load();

        worker.show(activity);
        awaitNoConfig();
        worker.show(activity);

        assertEquals(List.of(509, 500), showErrors);
    }
}
