/*
 * Builds Connection requests that join a Wi-Fi network, and leaves the current network. A
 * Connection is set up through chained timeout and withCallback calls. start() then builds a
 * WifiConfiguration, reuses a matching saved network or adds a new one, enables it, and checks the
 * connection on the main thread every 500 ms until the network is joined or the deadline passes.
 * The callback hears once: an error straight away if the network can't be added or enabled,
 * otherwise success or a timeout from the polling.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;

/**
 * Joins and leaves Wi-Fi networks through the device's WifiManager: a connection is configured with
 * WifiSecurity, enabled, and reported once the device has joined it or its timeout has run out.
 */
public final class WifiConnectManager {
    private static final String TAG = "WifiConnectManager";
    private static final long CHECK_INTERVAL_MILLIS = 500;

    private final WifiManager wifiManager;
    /**
     * A main-looper handler, so polling and the callback run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WifiConnectManager(Context context) {
        // The application context keeps the manager from holding on to an activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiConnectManager create(Context context) {
        return new WifiConnectManager(context);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public Connection connectWithBssid(String ssid, String bssid, String password) {
        return new Connection(ssid, bssid, password);
    }

    /**
     * Without a BSSID, any access point with that SSID may be joined.
     */
    public Connection connectWithoutBssid(String ssid, String password) {
        return new Connection(ssid, null, password);
    }

    /** Leaves the current network; with none joined there is nothing to leave. */
    public void disconnect(WifiConnectListener listener) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // No connection info, or a network id of -1, counts as already disconnected; otherwise the
        // result depends on disableNetwork returning true.
        if (info == null || info.getNetworkId() == -1 || wifiManager.disableNetwork(info.getNetworkId())) {
            listener.success();
        } else {
            listener.onError(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
        }
    }

    public final class Connection {
        private final String ssid;
        private final String bssid;
        private final String password;
        /**
         * The default wait is 30 seconds, counted from the moment start() has enabled the network.
         */
        private long timeoutMillis = 30000;
        private WifiConnectCallback callback;

        private Connection(String ssid, String bssid, String password) {
            this.ssid = ssid;
            this.bssid = bssid;
            // A null password is stored as "", which start() treats as an open network when no
            // scan result matches.
            this.password = password == null ? "" : password;
        }

        /**
         * Must be called before start(), because start() fixes the deadline.
         */
        public Connection timeout(long millis) {
            timeoutMillis = millis;
            return this;
        }

        /**
         * start() calls this callback without a null check, so it must be set before start().
         */
        public Connection withCallback(WifiConnectCallback callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            WifiConfiguration config = new WifiConfiguration();
            // The SSID goes through PskCodec.derive, the same form that isJoined compares with the
            // connected SSID.
            config.SSID = PskCodec.derive(ssid);
            config.BSSID = bssid;
            ScanResult result = findScanResult();
            // A matching scan result decides the security type; without one, a password means PSK
            // and no password means an open network.
            String security = result != null ? WifiSecurity.detectSecurity(result)
                    : TextUtils.isEmpty(password) ? WifiSecurity.SECURITY_NONE : WifiSecurity.SECURITY_PSK;
            WifiSecurity.configureSecurity(config, security, password);
            WifiConfiguration existing = WifiSecurity.findExistingNetwork(wifiManager, config);
            // When no BSSID is given, the saved entry is used as it is.
            if (existing != null && bssid != null) {
                existing.BSSID = bssid; // the saved entry joins the access point asked for
                wifiManager.updateNetwork(existing);
            }
            // A saved entry's id is reused; otherwise addNetwork returns a new id, or -1 when it
            // fails.
            int networkId = existing != null ? existing.networkId : wifiManager.addNetwork(config);
            // The first failing step reports COULD_NOT_CONNECT at once, short-circuits the later
            // steps, and starts no polling.
            if (networkId == -1 || !wifiManager.enableNetwork(networkId, true) || !wifiManager.reconnect()) {
                callback.onError(ConnectionErrorCode.COULD_NOT_CONNECT);
                return;
            }
            // uptimeMillis is the Handler's own clock. A 30000 ms timeout started at uptime 100000
            // gives a deadline of 130000, about 60 checks at 500 ms apart.
            long deadline = SystemClock.uptimeMillis() + timeoutMillis;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The join check comes before the deadline check, so a join seen on the last
                    // check still reports success.
                    if (isJoined()) {
                        callback.success();
                    } else if (SystemClock.uptimeMillis() >= deadline) {
                        callback.onError(ConnectionErrorCode.TIMEOUT_OCCURRED);
                    } else {
                        // Reposting the same Runnable keeps the deadline captured when start()
                        // ran.
                        handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
                    }
                }
            });
        }

        private ScanResult findScanResult() {
            for (ScanResult result : wifiManager.getScanResults()) {
                // The SSID must match exactly, while the BSSID match ignores case and is skipped
                // when no BSSID was given; the first match wins.
                if (ssid.equals(result.SSID) && (bssid == null || bssid.equalsIgnoreCase(result.BSSID))) {
                    return result;
                }
            }
            return null;
        }

        private boolean isJoined() {
            WifiInfo info = wifiManager.getConnectionInfo();
            // Joined means the current SSID equals the derived form and, when a BSSID was
            // requested, the current BSSID matches it ignoring case.
            return info != null && PskCodec.derive(ssid).equals(info.getSSID())
                    && (bssid == null || bssid.equalsIgnoreCase(info.getBSSID()));
        }
    }
}
