/*
 * Keeps the push switch in memory and reads the push config from preferences as JSON, parsing it
 * with fastjson on every call.
 */
package com.xm.push.model

import com.alibaba.fastjson.JSON
import com.xm.push.bean.PushConfig
import unnamed.PreferenceStore
import unnamed.StringDecoder

/**
 * The local push's state: whether it is on, and the push config last stored (as JSON, under its key).
 */
object LocalPushModel {

    @JvmField
    val configKey = StringDecoder.decode("")

    @Volatile
    private var pushEnabled = false

    @JvmStatic
    fun setPushEnabled(enabled: Boolean) {
        pushEnabled = enabled
    }

    @JvmStatic
    fun isPushEnabled(): Boolean = pushEnabled

    /** The stored push config, or null when none is stored or it does not parse. */
    @JvmStatic
    fun getPushConfig(): PushConfig? {
        val json = PreferenceStore.getString(configKey, "")
        // Both null and empty mean nothing is stored.
        if (json.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(json, PushConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
