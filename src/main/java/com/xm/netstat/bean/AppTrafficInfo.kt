/*
 * Holds one app's received and sent bytes; totalBytes is worked out on each read as their sum.
 */
package com.xm.netstat.bean

/** An app's traffic over a time span, in bytes. */
class AppTrafficInfo(
    val packageName: String,
    val appName: String,
    val rxBytes: Long,
    val txBytes: Long,
) {
    val totalBytes: Long
        get() = rxBytes + txBytes
}
