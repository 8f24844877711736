/*
 * Holds upload and download speeds as text, each paired with its own unit.
 */
package unnamed

data class NetworkSpeedInfo(@JvmField val uploadSpeed: String, @JvmField val uploadUnit: String,
                       @JvmField val downloadSpeed: String, @JvmField val downloadUnit: String)
