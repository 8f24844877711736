/*
 * Measures speed by reading the total traffic counters twice, a second apart. Per-app and mobile
 * totals come from NetworkStatsManager, which needs Android M and usage access; without either,
 * those methods return empty or zero instead of throwing. getAppTraffic sums Wi-Fi and mobile
 * buckets by uid through query, then maps each uid to a package. requestUsagePermission only opens
 * settings, and nothing here waits for the user's choice.
 */
package com.xm.netstat

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.calvevan.major.base.utils.CommonApp
import com.xm.netstat.bean.AppTrafficInfo

/**
 * The device's network figures: the current speed from the traffic counters, traffic by app and mobile
 * traffic over a time span (usage access needed), and the usage-access permission itself.
 */
object NetStatsManager {

    private const val SAMPLE_MILLIS = 1000L

    /** Download and upload speed in bytes per second. */
    class NetSpeed(private val download: Long, private val upload: Long) {
        fun getDownload(): Long = download

        fun getUpload(): Long = upload
    }

    /** Samples the device's traffic counters over a second: call it off the main thread. */
    @JvmStatic
    fun getCurrentSpeed(): NetSpeed {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        val start = System.currentTimeMillis()
        Thread.sleep(SAMPLE_MILLIS)
        // The elapsed time is measured, not assumed: 2,500,000 bytes over 1,250 ms give 2,000,000
        // bytes per second. The 1 ms floor avoids dividing by zero.
        val seconds = (System.currentTimeMillis() - start).coerceAtLeast(1L) / 1000.0
        // A counter that drops between the two reads gives 0 instead of a negative speed.
        val download = ((TrafficStats.getTotalRxBytes() - rx).coerceAtLeast(0L) / seconds).toLong()
        val upload = ((TrafficStats.getTotalTxBytes() - tx).coerceAtLeast(0L) / seconds).toLong()
        return NetSpeed(download, upload)
    }

    @JvmStatic
    fun hasUsagePermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT and every other mode report no access.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system's usage-access settings. */
    @JvmStatic
    fun requestUsagePermission() {
        val context = CommonApp.getInstance().context
        // The context is the application's, not an activity's, so the new-task flag is needed to
        // start the settings screen.
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Wi-Fi and mobile traffic of each installed app between the two times, most first. */
    @JvmStatic
    fun getAppTraffic(context: Context, startTime: Long, endTime: Long): List<AppTrafficInfo> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasUsagePermission(context)) {
            return emptyList()
        }
        val rx = HashMap<Int, Long>()
        val tx = HashMap<Int, Long>()
        for (type in intArrayOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            query(context, type, startTime, endTime) { bucket ->
                rx[bucket.uid] = (rx[bucket.uid] ?: 0L) + bucket.rxBytes
                tx[bucket.uid] = (tx[bucket.uid] ?: 0L) + bucket.txBytes
            }
        }
        val pm = context.packageManager
        return rx.keys.mapNotNull { uid ->
            val pkg = pm.getPackagesForUid(uid)?.firstOrNull() ?: return@mapNotNull null
            // Falls back to the package name when the label cannot be read.
            val name = runCatching { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }.getOrDefault(pkg)
            AppTrafficInfo(pkg, name, rx[uid] ?: 0L, tx[uid] ?: 0L)
        }.sortedByDescending { it.totalBytes }
    }

    /** Mobile traffic in bytes between the two times. */
    @JvmStatic
    fun getMobileTraffic(context: Context, startTime: Long, endTime: Long): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasUsagePermission(context)) {
            return 0L
        }
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as? NetworkStatsManager ?: return 0L
        // A missing service or a query that throws also gives 0.
        val bucket = runCatching {
            manager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, startTime, endTime)
        }.getOrNull() ?: return 0L
        return bucket.rxBytes + bucket.txBytes
    }

    private fun query(context: Context, type: Int, startTime: Long, endTime: Long, each: (NetworkStats.Bucket) -> Unit) {
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as? NetworkStatsManager ?: return
        val stats = runCatching { manager.querySummary(type, null, startTime, endTime) }.getOrNull() ?: return
        // One bucket object is refilled on every step, so each callback must read its values at
        // once and must not keep the object.
        val bucket = NetworkStats.Bucket()
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket)
            each(bucket)
        }
        // The early returns above happen only before a stats object exists, so every query that
        // opens one closes it here.
        stats.close()
    }
}
