/*
 * One shared instance, reached through instance(), scans and connects using the application
 * context from CommonApp. A scan registers a one-shot ScanDelivery that is both the results
 * receiver and the timeout task. Whichever of the two fires first unregisters it and reads the
 * system's scan results into WifiNetwork objects. Connecting always disconnects first and hands
 * the target config to the disconnect listener.
 */
package com.xm.wifi

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.calvevan.major.base.utils.CommonApp
import com.xm.wifi.permission.PermissionHelper
import unnamed.ScanCallback
import unnamed.WifiConfig
import unnamed.WifiConnectCallback
import unnamed.WifiConnectListener
import unnamed.WifiConnectManager
import unnamed.WifiNetwork
import unnamed.WifiSecurity

/** Scans for Wi-Fi networks (after the location permission) and joins or leaves one. */
class WiFiManagement {
    private val handler by lazy(MainHandlerFactory)
    private val context: Context get() = CommonApp.getInstance().context
    private val wifiManager: WifiManager
        get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Asks for the location permission, then scans. With [merge] one network a name is listed, the strongest.
     * [silent] has no use in the tree (the bridge passes false).
     */
    fun requestScan(callback: ScanCallback, silent: Boolean, merge: Boolean) {
        // Merging wraps the callback, so the scan itself still returns every network and only the
        // caller's copy is reduced.
        val target = if (merge) ScanCallback { list -> callback.onResult(strongestPerName(list)) } else callback
        PermissionHelper.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION), WiFiManagementPermissionCallback(target, this))
    }

    /** Starts a scan and answers with its networks once the device reports them (or after [SCAN_TIMEOUT_MILLIS]). */
    fun scanWifiList(callback: ScanCallback) {
        val delivery = ScanDelivery(callback)
        // The receiver is registered before the scan starts, so a fast results broadcast is not
        // missed.
        context.registerReceiver(delivery, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        if (wifiManager.startScan()) {
            handler.postDelayed(delivery, SCAN_TIMEOUT_MILLIS)
        } else {
            // When the scan cannot start, the last scan's results are delivered at once, with no
            // timeout.
            delivery.run()
        }
    }

    /** Leaves the current network, then joins the one that [config] names. */
    fun connect(config: WifiConfig, callback: WifiConnectCallback?) {
        WifiConnectManager.create(context).disconnect(WiFiManagementConnectListener(config, ConnectCallbackForwarder(callback)))
    }

    fun disconnect(listener: WifiConnectListener) {
        WifiConnectManager.create(context).disconnect(DisconnectListenerForwarder(listener))
    }

    private fun readScanResults(): List<WifiNetwork> {
        val manager = wifiManager
        val current = manager.connectionInfo
        // Networks with a null or empty name are left out.
        return manager.scanResults.filter { !it.SSID.isNullOrEmpty() }.map { result ->
            WifiNetwork().apply {
                ssid = result.SSID
                bssid = result.BSSID
                capabilities = result.capabilities
                frequency = result.frequency
                updateLevel(result.level)
                isOpen = WifiSecurity.detectSecurity(result) == WifiSecurity.SECURITY_NONE
                isSaved = WifiSecurity.findMatchingNetwork(manager, result) != null
                // The match is on BSSID, ignoring case, so another access point with the same name
                // is not marked connected.
                isConnected = current != null && result.BSSID.equals(current.bssid, ignoreCase = true)
            }
        }
    }

    private fun strongestPerName(list: List<WifiNetwork>): List<WifiNetwork> =
        list.groupBy { it.ssid }.values.map { same -> same.maxByOrNull { it.level }!! }

    private inner class ScanDelivery(val callback: ScanCallback) : BroadcastReceiver(), Runnable {
        private var delivered = false

        override fun onReceive(context: Context?, intent: Intent?) = run()

        override fun run() {
            // The timeout and the broadcast may both arrive; only the first reports, which also
            // keeps the receiver from being unregistered twice.
            if (delivered) return
            delivered = true
            handler.removeCallbacks(this)
            context.unregisterReceiver(this)
            callback.onResult(readScanResults())
        }
    }

    companion object {
        const val SCAN_TIMEOUT_MILLIS = 10_000L
        private val instance by lazy(WiFiManagementFactory)

        @JvmStatic
        fun instance(): WiFiManagement = instance
    }
}
