/*
 * Reads the system version, model, brand and name from the build constants and global settings on
 * every getDevice call; nothing is cached.
 */
package com.xm.module_fake.device.vm

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel

/** The device's description: system, model, brand and name. */
class FakeDeviceViewModel : ViewModel() {

    class Device(private val info: String, private val model: String, private val brand: String, private val name: String) {
        fun getDeviceInfo(): String = info

        fun getDeviceModel(): String = model

        fun getDeviceBrand(): String = brand

        fun getDeviceName(): String = name
    }

    fun getDevice(context: Context): Device {
        // The user-set device name wins; when the setting is absent, the build's device code is
        // used.
        val name = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.DEVICE
        // RELEASE "14", for example, gives "Android 14".
        return Device("Android " + Build.VERSION.RELEASE, Build.MODEL, Build.BRAND, name)
    }
}
