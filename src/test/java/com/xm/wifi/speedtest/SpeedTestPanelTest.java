/*
 * Tests SpeedTestInitView on a plain FragmentActivity. startPanel ties the panel to the host's
 * lifecycle and clicks its start button. The tests then set Robolectric's global traffic counters
 * and advance the main looper to see what the gauges show. The first test traces the interval and
 * average figures; the second makes the counters unsupported and expects a failure toast.
 */
package com.xm.wifi.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.TrafficStats;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.xm.wifi.speedtest.speedinit.SpeedTestInitView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** The speed test panel: started by its button, it shows each interval's speeds, then the test's average. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestPanelTest {

    private static SpeedTestInitView startPanel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeedTestInitView panel = new SpeedTestInitView(host);
        host.setContentView(panel);
        // Tied to the host's lifecycle before the click, so the test runs under a live lifecycle.
        panel.attachLifecycle(host);
        panel.binding.actionButton.performClick();
        return panel;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void showsTheIntervalSpeedsThenEndsWithTheAverageFromTheTrafficCounters() {
        // Zeroed before the start so the panel's baseline reads are zero and later differences
        // equal the values set.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        SpeedTestInitView panel = startPanel();
        // The device counts 1 MiB received and 256 KiB sent in the test's first interval (100 reads in 2 s).
        ShadowTrafficStats.setTotalRxBytes(1 << 20);
        ShadowTrafficStats.setTotalTxBytes(1 << 18);
        idle(20);
        // The first 20 ms read sees the whole change: 1 MiB / 0.02 s = 50.0 MiB/s down, and 256
        // KiB / 0.02 s = 12.5 MiB/s up.
        assertEquals("50.0", text(panel.binding.downloadGauge));
        assertEquals("12.5", text(panel.binding.uploadGauge));
        assertEquals(View.VISIBLE, panel.binding.progressRing.getVisibility());

        idle(2000);
        // At the end the gauges hold averages over the 2 s test: 1024 KiB / 2 s = 512.0 and 256
        // KiB / 2 s = 128.0, with the speed gauge showing the download figure and its unit.
        assertEquals("512.0", text(panel.binding.downloadGauge));
        assertEquals("128.0", text(panel.binding.uploadGauge));
        assertEquals("512 KB/s", text(panel.binding.speedGauge));
        assertEquals(View.GONE, panel.binding.progressRing.getVisibility());
        assertEquals(View.GONE, panel.binding.actionButton.getVisibility());
        assertEquals(View.VISIBLE, panel.binding.progressText.getVisibility());
    }

    @Test
    public void withoutTrafficCountersTheTestEndsAndSaysItFailed() {
        // UNSUPPORTED is a long while the shadow's setter takes an int, hence the cast.
        ShadowTrafficStats.setTotalRxBytes((int) TrafficStats.UNSUPPORTED);
        ShadowTrafficStats.setTotalTxBytes((int) TrafficStats.UNSUPPORTED);
        SpeedTestInitView panel = startPanel();
        // 2100 ms runs past the 2 s test, so the panel has ended by the checks below.
        idle(2100);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, panel.binding.progressRing.getVisibility());
    }
}
