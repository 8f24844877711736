/*
 * Starts an activity so the app registers NetworkIpReceiver, picks that receiver out of those
 * matching CONNECTIVITY_ACTION, and sends the action twice: once inside its 30-second window and
 * once after moving its last check back. The only observable result is the ext_ip_address key in
 * the SceneAdExt_SP preferences. awaitIp polls for that key because the lookup finishes on another
 * thread.
 */
package network.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app registers NetworkIpReceiver while it is in front; a connectivity change has it store and report the IP. */
@RunWith(RobolectricTestRunner.class)
public class NetworkIpReceiverTest {

    @Test
    public void aConnectivityChangeStoresTheDevicesIp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the activity through resume, which is when the app is in front and registers
        // the receiver.
        Robolectric.buildActivity(Activity.class).setup();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkIpReceiver receiver = null;
        // If several matching receivers are registered, the loop keeps the last NetworkIpReceiver
        // it finds.
        for (BroadcastReceiver registered : shadowOf(app).getReceiversForIntent(change)) {
            if (registered instanceof NetworkIpReceiver) {
                receiver = (NetworkIpReceiver) registered;
            }
        }
        assertNotNull(receiver);

        // The device joins a Wi-Fi network.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SharedPreferences stored = app.getSharedPreferences("SceneAdExt_SP", Context.MODE_PRIVATE);

        // A change within 30 s of the last check is let pass.
        app.sendBroadcast(change);
        // Ten rounds give about 200 ms, enough for the key to show up if this change had not been
        // skipped.
        awaitIp(stored, 10);
        assertFalse(stored.contains("ext_ip_address"));

        // The receiver times its checks by the wall clock: the test puts the last one 31 s back.
        receiver.setLastCheckTime(System.currentTimeMillis() - 31_000);
        app.sendBroadcast(change);
        // 250 rounds of 20 ms allow about 5 s for the background lookup to report back.
        awaitIp(stored, 250);
        assertTrue(stored.contains("ext_ip_address"));
    }

    /** The IP is looked up on a background thread and handed to the main thread. */
    private static void awaitIp(SharedPreferences stored, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !stored.contains("ext_ip_address"); i++) {
            // The main looper is idled before each sleep, and once more after the loop, so a
            // result posted during the last sleep still gets stored.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
