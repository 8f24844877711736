/*
 * Turns a Wi-Fi permission result into an answer for scanCallback. Every result callback except
 * onPermissionsTrack ends either in wifiManagement.scanWifiList or in an empty list handed to
 * scanCallback. onGranted and onRetry scan only when JsonUtils2.isGranted() also returns true.
 * Denial, cancellation and timeout always report an empty list.
 */
package com.xm.wifi

import android.widget.Toast
import com.calvevan.major.base.utils.CommonApp
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.wifi.permission.PermissionHelper
import org.json.JSONException
import org.json.JSONObject
import unnamed.Analytics
import unnamed.JsonUtils2
import unnamed.ScanCallback
import unnamed.StringDecoder

// 权限回调
class WiFiManagementPermissionCallback(
    private val scanCallback: ScanCallback,
    private val wifiManagement: WiFiManagement
) : PermissionHelper.PermissionCallback {

    override fun onPermissionsTrack(notGrantedPermissions: List<String>) {
        // 权限状态跟踪
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""))
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
    }

    override fun onGranted(granted: List<String>) {
        // The granted list is ignored; JsonUtils2.isGranted() alone decides between an empty
        // result and a scan.
        if (!JsonUtils2.isGranted()) {
            scanCallback.onResult(ArrayList())
            return
        }
        Analytics.securityOpen(StringDecoder.decode(""), StringDecoder.decode(""))
        wifiManagement.scanWifiList(scanCallback)
    }

    override fun onDenied(permissionsForever: List<String>, permissionsWithout: List<String>) {
        // Only permanently denied permissions show the toast; other denials still get the empty
        // list.
        if (permissionsForever.isNotEmpty()) { // 用户选择了不再提醒时弹出提示
            Toast.makeText(
                CommonApp.getInstance().context,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
        // 返回空的Wi-Fi列表
        scanCallback.onResult(ArrayList())
        // 权限拒绝记录
        try {
            // A JSONException here is only printed, after scanCallback has already been answered.
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCancelled() {
        // 返回空的Wi-Fi列表
        scanCallback.onResult(ArrayList())
    }

    /**
     * timeout and notGrantedPermissions are unused, so a timeout ends like a cancellation.
     */
    override fun onTimeout(timeout: Long, notGrantedPermissions: List<String>?) {
        // 返回空的Wi-Fi列表
        scanCallback.onResult(ArrayList())
    }

    override fun onRetry() {
        // Same gate as onGranted, but this path scans without the Analytics.securityOpen call.
        if (!JsonUtils2.isGranted()) {
            scanCallback.onResult(ArrayList())
            return
        }

        wifiManagement.scanWifiList(scanCallback)
    }
}
