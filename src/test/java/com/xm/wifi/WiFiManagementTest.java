/*
 * Drives the WiFiManagement singleton against Robolectric's WifiManager shadow. setUp grants fine
 * location and installs four scan results: two access points of "home", an open "cafe" and an
 * "office". Each test then advances the main looper so the manager's posted work and timeouts run.
 * Scans answer through a list callback, and connects answer through a WifiConnectCallback that
 * Outcome records. The connect tests then read the resulting connection from
 * WifiManager.getConnectionInfo.
 */
package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiManager;

import unnamed.WifiConfig;
import unnamed.WifiConnectCallback;
import unnamed.WifiNetwork;

/** Wi-Fi scan (networks of Robolectric's WifiManager, after the location permission) and connect/disconnect. */
@RunWith(RobolectricTestRunner.class)
public class WiFiManagementTest {
    private ShadowWifiManager wifi;

    @Before
    public void setUp() {
        // Granted before anything scans; without it the scan would not get the shadow's results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi = shadowOf(manager);
        // Levels of -40, -75, -60 and -70 produce the four strengths the scan test expects; 2412,
        // 2437 and 2462 are 2.4 GHz channels, and 5180 is a 5 GHz one.
        wifi.setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:aa:aa:aa:aa:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
                ShadowScanResult.newInstance("home", "aa:aa:aa:aa:aa:02", "[WPA2-PSK-CCMP][ESS]", -75, 5180),
                ShadowScanResult.newInstance("cafe", "bb:bb:bb:bb:bb:01", "[ESS]", -60, 2437),
                ShadowScanResult.newInstance("office", "cc:cc:cc:cc:cc:01", "[WPA2-PSK-CCMP][ESS]", -70, 2462)));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Collects whatever lists the scan delivers; 100 ms of looper time lets the answer arrive
     * before the list is returned.
     */
    private static List<WifiNetwork> scan(boolean merge) {
        List<WifiNetwork> result = new ArrayList<>();
        WiFiManagement.instance().requestScan(result::addAll, false, merge);
        idle(100);
        return result;
    }

    @Test
    public void scanListsTheNetworksWithSignalBandAndSecurity() {
        List<WifiNetwork> all = scan(false);
        // Unmerged, every access point is its own entry, in the order the shadow was given.
        assertEquals(4, all.size());
        assertEquals("home", all.get(0).ssid);
        // -40 gives STRONG and -60 gives STRONGER, while -70 and -75 both fall in WEAKER.
        assertEquals(SignalStrength.STRONG, all.get(0).signalStrength);
        assertEquals(SignalStrength.WEAKER, all.get(1).signalStrength);
        assertEquals(SignalStrength.STRONGER, all.get(2).signalStrength);
        assertEquals(SignalStrength.WEAKER, all.get(3).signalStrength);
        assertEquals("[WPA2-PSK-CCMP][ESS]", all.get(0).capabilities);

        List<WifiNetwork> merged = scan(true);
        // Merging folds the two "home" access points into one; the entry kept carries the first
        // one's BSSID, which is also the stronger signal.
        assertEquals(3, merged.size());
        assertEquals("aa:aa:aa:aa:aa:01", merged.get(0).bssid);
    }

    @Test
    public void withoutScanResultsTheScanAnswersEmptyAfterItsTimeout() {
        // With nothing found, the answer comes only from the timeout; idling 100 ms past
        // SCAN_TIMEOUT_MILLIS must give exactly one, empty answer.
        wifi.setScanResults(new ArrayList<>());
        List<List<WifiNetwork>> answers = new ArrayList<>();
        WiFiManagement.instance().requestScan(answers::add, false, false);
        idle(WiFiManagement.SCAN_TIMEOUT_MILLIS + 100);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }

    /**
     * succeeded stays false and error stays null until the matching callback runs, so a connect
     * that never ends shows as neither.
     */
    private static final class Outcome implements WifiConnectCallback {
        boolean succeeded;
        ConnectionErrorCode error;

        @Override
        public void success() {
            succeeded = true;
        }

        @Override
        public void onError(ConnectionErrorCode errorCode) {
            error = errorCode;
        }
    }

    /**
     * bssid may be null, as in the cafe connects; every request gets the same password.
     */
    private static WifiConfig config(String ssid, String bssid) {
        WifiConfig config = new WifiConfig();
        config.ssid = ssid;
        config.bssid = bssid;
        config.password = "secret12";
        return config;
    }

    @Test
    public void connectJoinsTheNetworkThenTheNextConnectLeavesIt() {
        Outcome first = new Outcome();
        WiFiManagement.instance().connect(config("home", "aa:aa:aa:aa:aa:01"), first);
        idle(1000);
        assertTrue(first.succeeded);
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // WifiInfo returns the SSID in quotes, hence the quotes in the expected value.
        assertEquals("\"home\"", manager.getConnectionInfo().getSSID());
        // Kept so the home network's enabled state can be checked after the second connect.
        int homeId = manager.getConnectionInfo().getNetworkId();

        // The scan marks the joined network; connecting elsewhere first leaves (disables) the current one.
        assertTrue(scan(false).get(0).isConnected);
        Outcome second = new Outcome();
        // No BSSID here, so the cafe network is asked for by SSID alone.
        WiFiManagement.instance().connect(config("cafe", null), second);
        idle(1000);
        assertTrue(second.succeeded);
        // Leaving the home network disables its configuration in the shadow rather than removing
        // it.
        assertFalse(wifi.isNetworkEnabled(homeId));
        assertEquals("\"cafe\"", manager.getConnectionInfo().getSSID());
    }

    /** A network saved without its BSSID is joined on the BSSID asked for (here its 5 GHz access point). */
    @Test
    public void aSavedNetworkIsJoinedOnTheGivenBssid() {
        // One SSID on a 2.4 GHz and a 5 GHz access point, so only the requested BSSID decides
        // which one is joined.
        wifi.setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Lab", "dd:dd:dd:dd:dd:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Lab", "dd:dd:dd:dd:dd:02", "[WPA2-PSK-CCMP][ESS]", -60, 5180)));
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The saved configuration has only the quoted SSID and no BSSID, so the manager has to
        // reuse it and apply the requested BSSID itself.
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Lab\"";
        manager.addNetwork(saved);
        WifiConfig lab = config("Lab", "dd:dd:dd:dd:dd:02");
        // A 3 s timeout, passed by the 4 s idle below, so a connect that has not finished ends in
        // an error; the assertion message then shows which one.
        lab.timeOutMillis = 3000;
        Outcome outcome = new Outcome();

        WiFiManagement.instance().connect(lab, outcome);
        idle(4000);

        assertTrue("ended in " + outcome.error, outcome.succeeded);
        assertEquals("dd:dd:dd:dd:dd:02", manager.getConnectionInfo().getBSSID());
    }

    @Test
    public void aNetworkTheDeviceRefusesEndsWithCouldNotConnect() {
        // The shadow's addNetwork fails, so the network is never added; the outcome must be
        // COULD_NOT_CONNECT and not a success.
        wifi.setAddNetworkFailure();
        Outcome outcome = new Outcome();
        WiFiManagement.instance().connect(config("cafe", null), outcome);
        idle(1000);
        assertFalse(outcome.succeeded);
        assertEquals(ConnectionErrorCode.COULD_NOT_CONNECT, outcome.error);
    }
}
