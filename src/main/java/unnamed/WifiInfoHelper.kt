/*
 * Answers two questions from Android's system services: whether the active network travels over
 * Wi-Fi, and the name of the current Wi-Fi network. Both calls go through the application context,
 * so any Context can be passed in.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/** The Wi-Fi connection: whether there is one, and its network's name. */
object WifiInfoHelper {

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as not connected.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** The connected network's SSID without its quotes; empty when not known. */
    @JvmStatic
    fun getWifiName(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        val ssid = wifi.connectionInfo?.ssid ?: return ""
        // UNKNOWN_SSID means the name can't be read; otherwise a name that comes wrapped in double
        // quotes has both quotes stripped, so "Home" in quotes becomes Home.
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }
}
