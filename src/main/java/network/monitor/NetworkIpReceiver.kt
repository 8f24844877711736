/*
 * Listens for connectivity broadcasts and, when a network is available, starts an asynchronous IP
 * lookup at most once per 30-second window. The result is compared with the IP saved in the
 * "SceneAdExt_SP" preferences. If it differs, the new value is saved and a report is sent through
 * a lazily created ReportClient.
 */
package network.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.ReportClient
import unnamed.SharedPrefsHelper

class NetworkIpReceiver(val context: Context) : BroadcastReceiver() {

    var connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    /**
     * Starts at construction time, so broadcasts in the first 30 seconds after the receiver is
     * created are dropped.
     */
    var lastCheckTime: Long = System.currentTimeMillis()
    val minIntervalMillis: Int = 30000
    /**
     * Created on the first report only, then reused for the receiver's lifetime.
     */
    val helper by lazy { ReportClient(context) }

    override fun onReceive(context: Context?, intent: Intent) {
        // This runs for every broadcast, before the action filter.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        if (action != null && action == ConnectivityManager.CONNECTIVITY_ACTION) {
            var info: NetworkInfo? = null
            try {
                // If this throws, info stays null and the broadcast is ignored.
                info = connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (info != null && info.isAvailable) {
                val now = System.currentTimeMillis()
                // Example: last check at 10000 ms, broadcast at 35000 ms gives 25000 < 30000, so
                // it returns; at 40000 ms it proceeds.
                if (now - lastCheckTime < minIntervalMillis) {
                    return
                }
                NetworkUtils.getIPAddressAsync(true) {
                    // The receiver is passed in so the companion function can reach its helper.
                    onIpAddressFetched(context, this, it)
                }
                // Set when the lookup starts, not when it finishes, so the window counts from the
                // request.
                lastCheckTime = now
            }
        }
    }

    companion object {
        private fun onIpAddressFetched(
            context: Context?,
            broadcastReceiver: NetworkIpReceiver,
            ipAddress: String?
        ) {
            "ipAddress = " + ipAddress
            val prefHelper = SharedPrefsHelper(
                context,
                "SceneAdExt_SP"
            )
            val mLastIp = prefHelper.getString("ext_ip_address")
            // Report when no IP was stored yet or the stored IP differs from the new one
            if (TextUtils.isEmpty(mLastIp) || !TextUtils.isEmpty(ipAddress) && mLastIp != ipAddress) {
                "告知服务器IP发生变化 ipAddress = " + ipAddress
                // When nothing is stored yet, this saves and reports even if the new address is
                // null or empty, so the next callback reports again.
                prefHelper.putString("ext_ip_address", ipAddress)
                broadcastReceiver.helper.report(false, null, true, null, false, false, null, null)
            }
        }
    }
}
