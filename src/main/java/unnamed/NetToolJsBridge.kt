/*
 * Exposes native calls to a WebView page through @JavascriptInterface methods that read Wi-Fi,
 * permission, app usage, traffic, speed-test and device data, replying with JSON strings through a
 * CompletionHandler where one is passed. Slower reads are pushed onto TaskExecutor, and a matching
 * private send method builds the reply there, while permission-bound work runs inside
 * PermissionHelper3 callbacks. Images are saved into the DCIM folder either by downloading a URL
 * through ImageLoader and copying the file, or by writing decoded base64 bytes directly. The speed
 * test keeps shared state in speed, latency, sizeText and state, so markStopped must start a run
 * before the query action can report success.
 */
package unnamed

import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.calvevan.major.base.utils.CommonApp
import com.xm.module_fake.appdelay.AppDelayInfo
import com.xm.module_fake.appdelay.AppDelayViewModel
import com.xm.module_fake.device.vm.FakeDeviceViewModel
import com.xm.module_fake.usage.UsageStatsViewModel
import com.xm.module_fake.usage.bean.AppUsageBean
import com.xm.netstat.NetStatsManager
import com.xm.netstat.bean.AppTrafficInfo
import com.xm.wifi.WiFiManagement
import com.xm.wifi.permission.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * 网络工具页面的 WebView JS Bridge。
 */
class NetToolJsBridge(val activity: FragmentActivity) {

    /**
     * Holds the current run; markStopped stops any previous tester before replacing it, and the
     * stop action does nothing while this is still null.
     */
    private var speedTester: SpeedTester? = null

    // 测速状态：1 测速中，2 测速完成
    @Volatile
    private var state = 0

    /**
     * Allows one URL download at a time: set by compareAndSet in downloadImageInPhoto and cleared
     * on the empty-URL path and in both ImageLoader callbacks.
     */
    private val downloading = AtomicBoolean(false)

    /**
     * These three strings are reset by markStopped, filled by the tester's listener and result
     * callback, and read by buildResult, so a query reports whatever the latest run has produced
     * so far.
     */
    private var speed = StringDecoder.decode("")
    private var latency = StringDecoder.decode("")
    private var sizeText = StringDecoder.decode("")

    /**
     * Downloads the given URL to a local file through ImageLoader, then hands the file path to
     * copyToDcim; it is reached only after downloadImageInPhoto has set the downloading flag.
     */
    private fun setSizeTextFromRoot(str: String) {
        ImageLoader.with(activity)
            .asFile()
            .load(str)
            .into(object : ImageRequestListener<File> {
                // Clearing the flag here lets a later call start a new download after a failure.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: ImageTarget<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloading.set(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return false
                }

                // The flag is cleared before the path check, so a finished request frees the slot
                // whatever the outcome.
                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: ImageTarget<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloading.set(false)
                    // A null resource turns into an empty path and takes the toast branch instead
                    // of copying.
                    val imgPath = resource?.absolutePath ?: ""
                    if (TextUtils.isEmpty(imgPath)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        copyToDcim(imgPath)
                    }
                    return false
                }
            })
            .submit()
    }

    /**
     * Asks for permissions first; only the granted path does any work, and nothing replies to the
     * page because no handler is taken.
     */
    @JavascriptInterface
    fun downloadImageInPhoto(data: JSONObject?) {
        PermissionHelper3.requestPermissions3(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : PermissionHelper3.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    // Only the caller that flips the flag from false to true proceeds, so a second
                    // tap during a download falls through to the toast below.
                    if (downloading.compareAndSet(false, true)) {
                        // A null data object gives an empty string; a present object without the
                        // key makes getString throw instead.
                        val requestUrlString = data?.getString(StringDecoder.decode("")) ?: ""
                        if (TextUtils.isEmpty(requestUrlString)) {
                            downloading.set(false)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        } else if (requestUrlString.startsWith(StringDecoder.decode(""))) {
                            // A URL already starting with the decoded prefix is used as is.
                            setSizeTextFromRoot(requestUrlString)
                        } else {
                            // Any other value gets the decoded prefix put in front before loading.
                            setSizeTextFromRoot(StringDecoder.decode("") + requestUrlString)
                        }
                    } else {
                        // Another download holds the flag, so it is left untouched here.
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        )
    }

    /**
     * Moves the work off the bridge thread; the permission request and the file write both start
     * from the TaskExecutor task.
     */
    @JavascriptInterface
    fun downloadImageInPhotoByBase64(base64: JSONObject?, _callback: CompletionHandler<String>) {
        TaskExecutor.execute {
            saveBase64Image(base64, _callback)
        }
    }

    /**
     * Writes the decoded image into the DCIM folder and replies with two fields; every path
     * through the callbacks completes the handler exactly once.
     */
    private fun saveBase64Image(base64: JSONObject?, _callback: CompletionHandler<String>) {
        val callback = JSONObject()
        PermissionHelper3.requestPermissions3(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : PermissionHelper3.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    val base64Str = base64?.getString(StringDecoder.decode("")) ?: ""

                    // Nothing to decode, so the reply is built and sent without touching the file
                    // system.
                    if (TextUtils.isEmpty(base64Str)) {
                        callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        _callback.complete(callback.toString())
                    } else {
                        // The current time in milliseconds goes into the file name, so repeated
                        // saves get distinct names unless two land in the same millisecond.
                        val imageFile = File(
                            PathUtils.getExternalDcimPath(),
                            StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
                        )
                        var out: FileOutputStream? = null
                        try {
                            out = FileOutputStream(imageFile)
                            // Only the part after the first decoded separator is decoded; an input
                            // without that separator makes the index throw, and the catch below
                            // reports it.
                            val decodedString = Base64.decode(base64Str.split(StringDecoder.decode(""))[1], Base64.DEFAULT)
                            out.write(decodedString)
                            // Announces the new file in the same way copyToDcim does after a copy.
                            activity.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + imageFile.absolutePath)))
                            callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } catch (e: Exception) {
                            // Any failure from opening the stream through the broadcast ends up
                            // here with the same two keys.
                            callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } finally {
                            // Completing in finally sends one reply for both outcomes; the stream
                            // is closed only afterwards.
                            _callback.complete(callback.toString())
                            out?.close()
                        }
                    }
                }

                // A denial still answers the page, so the JS side is not left waiting.
                override fun onDenied() {
                    super.onDenied()
                    callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    callback.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    _callback.complete(callback.toString())
                }
            }
        )
    }

    /**
     * Starts an activity for a decoded action string; the data argument is not read.
     */
    @JavascriptInterface
    fun jumpToWifiSettingPage(data: JSONObject?) {
        StringDecoder.decode("")
        val intent = Intent(StringDecoder.decode(""))
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun openPrivacyPage(data: JSONObject?, _callback: CompletionHandler<String>?) {
        // 打开隐私政策
        PolicyOpener.openPrivacyPolicy(activity)
    }

    @JavascriptInterface
    fun openAboutUs(data: JSONObject) {
        // 打开关于我们页面
        PageNavigator.openAbout()
    }

    @JavascriptInterface
    fun openUserAgreement(data: JSONObject?, _callback: CompletionHandler<String>?) {
        // 打开用户协议
        PolicyOpener.openUserAgreement(activity)
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(data: JSONObject) {
        // 打开隐私和安全
        PolicyOpener.openPolicyBase(activity)
    }

    @JavascriptInterface
    fun userFeedback(data: JSONObject) {
        // 用户反馈
        PageNavigator.openFeedback(activity, StringDecoder.decode(""))
    }

    //------------------wifi相关--------------------

    @JavascriptInterface
    fun isWifiConnected(data: JSONObject, _callback: CompletionHandler<String>) {
        // Replies at once on the calling thread with a single boolean field.
        val result = JSONObject()
        result.put(StringDecoder.decode(""), WifiInfoHelper.isWifiConnected(activity))
        _callback.complete(result.toString())
    }

    @JavascriptInterface
    fun wifiStartScan(data: JSONObject, _callback: CompletionHandler<String>) {
        StringDecoder.decode("") + data

        // optInt gives 0 for a missing key, so merging is on only when the field is exactly 1.
        val mergeType = data.optInt(StringDecoder.decode("")) == 1

        // The handler is completed by the ListCompletionCallback wrapper when the scan reports
        // back, not here.
        WiFiManagement.instance().requestScan(
            ListCompletionCallback(_callback),
            false,
            mergeType
        )
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(data: JSONObject, _callback: CompletionHandler<String>) {
        // The speed read runs on TaskExecutor and sendNetSpeed completes the handler from there.
        TaskExecutor.execute {
            sendNetSpeed(_callback)
        }
    }

    private fun sendNetSpeed(_callback: CompletionHandler<String>) {
        val data = JSONObject()
        val netSpeed = NetStatsManager.getCurrentSpeed() // 读取上传下载速度
        // Download and upload go under two keys in whatever unit getCurrentSpeed returns.
        data.put(StringDecoder.decode(""), netSpeed.getDownload())
        data.put(StringDecoder.decode(""), netSpeed.getUpload())
        _callback.complete(data.toString())
    }

    @JavascriptInterface
    fun getPermissionStatus(data: JSONObject?, _callback: CompletionHandler<String>) {
        StringDecoder.decode("")
        // The reply is a bare JSON literal, true or false, not an object like the other replies.
        if (PermissionHelper.isGranted()) {
            _callback.complete(JSON.toJSONString(true))
        } else {
            _callback.complete(JSON.toJSONString(false))
        }
    }

    @JavascriptInterface
    fun getInstallAppDelay(data: JSONObject, _callback: CompletionHandler<String>) {
        TaskExecutor.execute {
            sendAppDelay(data, _callback)
        }
    }

    /**
     * Runs on TaskExecutor; days is a required integer, and getInt throws if it is missing.
     */
    private fun sendAppDelay(data: JSONObject, _callback: CompletionHandler<String>) {
        val result = JSONObject()
        val days = data.getInt(StringDecoder.decode(""))
        // A fresh view model bound to the application is built on each call.
        val appDelayBean: List<AppDelayInfo> = AppDelayViewModel(CommonApp.instance.application)
            .queryDelay(days)
        // The list is serialized with fastjson into a string field, so the page must parse that
        // value a second time.
        result.put(StringDecoder.decode(""), JSON.toJSONString(appDelayBean))
        _callback.complete(result.toString())
    }

    /**
     * Reads the signal strength of the connected network, with the reply built on the TaskExecutor
     * thread.
     */
    private fun sendWifiSignal(_callback: CompletionHandler<String>) {
        val data = JSONObject()
        val context: Application = CommonApp.instance.application
        if (WifiInfoHelper.isWifiConnected(context)) {
            val wifiManager = context.applicationContext
                .getSystemService(StringDecoder.decode("")) as WifiManager
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            // rssi is stored as its JSON text, for example "-55", not as a number.
            data.put(StringDecoder.decode(""), JSON.toJSONString(wifiInfo.rssi))
        } else {
            // -1 is reported when Wi-Fi is not connected.
            data.put(StringDecoder.decode(""), JSON.toJSONString(-1))
        }
        _callback.complete(data.toString())
    }

    @JavascriptInterface
    fun checkHasLocationPermission(data: JSONObject, _callback: CompletionHandler<String>) {
        // 检查APP是否有位置权限
        val json = JSONObject()
        val key = StringDecoder.decode("")
        // apply puts the PermissionHelper3 object in scope so hasPermissions and legacyPermissions
        // resolve on it.
        PermissionHelper3.apply {
            json.put(key, hasPermissions(activity, legacyPermissions))
        }
        _callback.complete(json.toString())
    }

    @JavascriptInterface
    fun requestLocationPermission(data: JSONObject, _callback: CompletionHandler<String>) {
        val json = JSONObject()
        // 动态申请位置权限
        PermissionHelper3.requestSinglePermissions(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : PermissionHelper3.PermissionCallback2() {
                // Each branch completes the handler once, with true on grant and false on denial.
                override fun onGranted() {
                    super.onGranted()
                    // 回调成功，发送true
                    json.put(StringDecoder.decode(""), true)
                    _callback.complete(json.toString())
                }

                override fun onDenied() {
                    super.onDenied()
                    json.put(StringDecoder.decode(""), false)
                    _callback.complete(json.toString())
                }
            }
        )
    }

    @JavascriptInterface
    fun getAppUsageData(data: JSONObject, handle: CompletionHandler<String>) {
        TaskExecutor.execute {
            sendAppUsage(data, handle)
        }
    }

    /**
     * Builds per-app foreground time and launch counts for [startTime, endTime], both required
     * longs, plus totals and whole-number percentages.
     */
    private fun sendAppUsage(data: JSONObject, handle: CompletionHandler<String>) {
        val result = JSONObject()
        val startTime = data.getLong(StringDecoder.decode(""))
        val endTime = data.getLong(StringDecoder.decode(""))
        val dataList = mutableListOf<AppUsageBean>()
        // Below this API level only the empty list is sent, without totals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val usageStatsManager = activity.getSystemService(StringDecoder.decode("")) as UsageStatsManager
            val statsMap: Map<String, UsageStats> = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime)
            // 获取事件
            val usageEvents = usageStatsManager.queryEvents(startTime, endTime)
            // Groups RESUMED and PAUSED events by package, in the order queryEvents returns them,
            // for the launch count below.
            val eventMap = HashMap<String, MutableList<UsageEvents.Event>?>()
            while (usageEvents.hasNextEvent()) {
                val event = UsageEvents.Event()
                usageEvents.getNextEvent(event)
                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED || event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                    // Get-or-create: the first event of a package starts its list.
                    var tempList = eventMap[event.packageName]
                    if (null == tempList) {
                        tempList = mutableListOf<UsageEvents.Event>()
                    }
                    tempList.add(event)
                    eventMap[event.packageName] = tempList
                }
            }
            // 计算总启动时长 总打开次数
            var totalTime = 0L // 总启动时长
            var startCount = 0 // 总打开次数
            // 需要过滤掉 小于1秒的
            statsMap.forEach { (key, value) ->
                val appName = UsageStatsViewModel(CommonApp.instance.application).getAppName(activity, key)
                // Apps with no resolvable name or under one second in the foreground are left out
                // of both the list and the totals.
                if (TextUtils.isEmpty(appName) || value.totalTimeInForeground < 1000) {
                    return@forEach
                }

                var count = 0
                val eventsList = eventMap[key]
                eventsList?.apply {
                    // Starts at 0, so the first RESUMED event of a package always counts as a
                    // launch.
                    var pause = 0L
                    forEach {
                        if (it.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            pause = it.timeStamp
                        }
                        if (it.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            // A resume within 500 ms of the last pause is treated as the same
                            // session: pause at 10_000 then resume at 10_300 is not counted,
                            // resume at 11_000 is.
                            if (it.timeStamp - pause > 500) {
                                count += 1
                            }
                        }
                    }
                }

                // Totals add only apps that passed the filter, so the percentages below are shares
                // of the listed apps.
                totalTime += value.totalTimeInForeground
                startCount += count
                // Each icon is sent as a base64 string inside the list entry.
                val icon: Drawable = activity.packageManager.getApplicationIcon(key)
                dataList.add(
                    AppUsageBean(
                        key,
                        appName,
                        value.totalTimeInForeground,
                        count,
                        0,
                        0,
                        DrawableEncoder.toBase64(icon)
                    )
                )
            }
            // With no listed apps totalTime stays 0 and the percentages are skipped.
            if (totalTime > 0) {
                // 计算占比
                dataList.forEach {
                    // Truncated to an Int: 3000 ms out of 9000 ms gives 33, so the shares may add
                    // up to less than 100.
                    it.usagePercent = (it.usageTime.toDouble() / totalTime * 100).toInt()
                    // If no launches were counted this is 0.0 / 0, NaN, which toInt turns into 0.
                    it.countPercent = (it.startCount.toDouble() / startCount * 100).toInt()
                }
            }
            result.put(StringDecoder.decode(""), totalTime)
            result.put(StringDecoder.decode(""), startCount)
            result.put(StringDecoder.decode(""), JSON.toJSONString(dataList))
        } else {
            // Same list key as the branch above, always an empty list here.
            result.put(StringDecoder.decode(""), JSON.toJSONString(dataList))
        }

        handle.complete(result.toString())
    }

    @JavascriptInterface
    fun requestUsagePermission(data: JSONObject) {
        // Hands off to NetStatsManager and sends no reply; the page can poll
        // checkHasUsagePermission afterwards.
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun checkHasUsagePermission(data: JSONObject, _callback: CompletionHandler<String>) {
        val json = JSONObject()
        // Reported as one boolean field, read on the calling thread.
        val flag = NetStatsManager.hasUsagePermission(activity)
        json.put(StringDecoder.decode(""), flag)
        _callback.complete(json.toString())
    }

    /**
     * Dispatches on a decoded action field: start a run, query the result, or stop.
     */
    @JavascriptInterface
    fun networkSpeedTest(data: JSONObject, handle: CompletionHandler<String>) {
        when (data.getString(StringDecoder.decode(""))) {
            // The start branch: markStopped resets the values and launches a new run, so this
            // reply carries cleared values and false.
            StringDecoder.decode("") -> {
                // 开始测速
                markStopped()
                handle.complete(buildResult(false))
            }

            StringDecoder.decode("") -> {
                // 查询测速结果
                if (this.state == 2) {
                    // Success only once onComplete has set state to 2; while it is 0 or 1 the
                    // reply is false with whatever partial values exist.
                    handle.complete(buildResult(true))
                } else {
                    handle.complete(buildResult(false))
                }
            }

            StringDecoder.decode("") -> {
                // 停止测速
                speedTester?.stop()
                // Stopping leaves state as it was, so a run stopped mid-way still answers later
                // queries with false.
                handle.complete(buildResult(true))
            }
        }
    }

    /**
     * Resets the shared values, stops any previous tester and starts a fresh one; despite its name
     * this is what the start action calls.
     */
    fun markStopped() {
        this.speed = StringDecoder.decode("")
        this.latency = StringDecoder.decode("")
        this.sizeText = StringDecoder.decode("")
        speedTester?.stop()
        // The result callback feeds updateSizeText and the listener feeds speed, latency and
        // state.
        speedTester = SpeedTester.SpeedTesterBuilder()
            .setResultCallback { summary -> updateSizeText(summary) }
            .setListener(object : SpeedTester.SpeedTestListener {
                // Progress updates overwrite speed and latency but leave state at 1.
                override fun onProgress(speedValue: Long, latencyValue: Long) {
                    speed = ByteRateFormatter.format(speedValue)
                    latency = ByteRateFormatter.format(latencyValue)
                }

                override fun onComplete(speedValue: Long, latencyValue: Long) {
                    // The only place state becomes 2, which the query action checks.
                    state = 2
                    speed = ByteRateFormatter.format(speedValue)
                    latency = ByteRateFormatter.format(latencyValue)
                }

                override fun onStart() {}
            })
            .setCount(20).setDuration(2000L).build() // a reading every 100 ms for 2 s
        // 测速中
        this.state = 1
        // state is set to 1 before start, so a completion raised during start sets 2 and is not
        // overwritten back to 1.
        speedTester?.start()
    }

    /**
     * Packs the three current strings and the success flag into one JSON reply.
     */
    fun buildResult(isSuccess: Boolean): String {
        return JSONObject().apply {
            // Inside apply, this is the JSONObject, so the qualified this reaches the bridge's own
            // fields.
            put(StringDecoder.decode(""), this@NetToolJsBridge.speed)
            put(StringDecoder.decode(""), this@NetToolJsBridge.latency)
            put(StringDecoder.decode(""), this@NetToolJsBridge.sizeText)
            put(StringDecoder.decode(""), isSuccess)
        }.toString()
    }

    private fun updateSizeText(summary: String?) {
        if (summary != null) {
            sizeText = SpeedTextFormatter.format(summary.toDouble(), 0)
        }
    }

    /**
     * Copies a downloaded file into the DCIM folder under a time-based name and toasts the
     * outcome.
     */
    private fun copyToDcim(imgPath: String) {
        val dirPath = PathUtils.getExternalDcimPath()
        val imageFile = File(dirPath, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        // FileUtils.copy reports success as a boolean, which picks the toast.
        if (FileUtils.copy(imgPath, imageFile.absolutePath)) {
            // 发送媒体广播，通知系统图库更新
            activity.sendBroadcast(
                Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + imageFile.absolutePath))
            )
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    //------------------流量相关--------------------

    @JavascriptInterface
    fun getMobileTrafficLimit(data: JSONObject, handle: CompletionHandler<String>) {
        // Reads the stored limit and used amounts and replies synchronously.
        val callback = JSONObject()
        val trafficLimit = TrafficLimitStore.getLimit(activity)
        val trafficUsed = TrafficLimitStore.getUsed(activity)

        // A stored zero reaches the page as -1, for the limit and for the used amount alike.
        callback.put(StringDecoder.decode(""), if (trafficLimit == 0L) -1L else trafficLimit)
        callback.put(StringDecoder.decode(""), if (trafficUsed == 0L) -1L else trafficUsed)

        handle.complete(callback.toString())
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(data: JSONObject) {
        // Both required longs are read before either store call, so a missing key throws before
        // anything is written.
        val trafficLimit = data.getLong(StringDecoder.decode(""))
        val trafficUsed = data.getLong(StringDecoder.decode(""))
        // 记录流量限额与已用流量
        TrafficLimitStore.setLimit(activity, trafficLimit)
        TrafficLimitStore.setUsed(activity, trafficUsed)
    }

    @JavascriptInterface
    fun getCurrentWiFiSignal(data: JSONObject, _callback: CompletionHandler<String>) {
        // 在子线程中读取
        TaskExecutor.execute {
            sendWifiSignal(_callback)
        }
    }

    @JavascriptInterface
    fun getWiFiName(data: JSONObject?, _callback: CompletionHandler<String>) {
        val jsonObj = JSONObject()
        try {
            jsonObj.put(StringDecoder.decode(""), WifiInfoHelper.getWifiName(activity))
        } catch (e: Exception) {
            // Any exception from the name lookup is answered with a decoded fallback value, so the
            // page still gets a reply.
            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        _callback.complete(jsonObj.toString())
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(
        data: JSONObject?,
        _callback: CompletionHandler<String>
    ) {
        TaskExecutor.execute {
            sendAppTraffic(data, _callback)
        }
    }

    private fun sendAppTraffic(data: JSONObject?, _callback: CompletionHandler<String>) {
        val result = JSONObject()
        // put returns the JSONObject, so let never yields null and the lambda after ?: is invoked
        // only when data is null.
        data?.let { json ->
            val startTime = json.getLong(StringDecoder.decode(""))
            val endTime = json.getLong(StringDecoder.decode(""))
            val appTraffic: List<AppTrafficInfo> = NetStatsManager.getAppTraffic(activity, startTime, endTime)
            result.put(StringDecoder.decode(""), JSON.toJSONString(appTraffic))
        } ?: {
            // A null request gets an empty string under the same key.
            result.put(StringDecoder.decode(""), "")
        }()
        _callback.complete(result.toString())
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(data: JSONObject?, _callback: CompletionHandler<String>) {
        // 异步回调客户端
        TaskExecutor.execute {
            sendMobileTraffic(data, _callback)
        }
    }

    private fun sendMobileTraffic(data: JSONObject?, _callback: CompletionHandler<String>) {
        val result = JSONObject()
        // 移动流量
        data?.let {
            val startTime = it.getLong(StringDecoder.decode(""))
            val endTime = it.getLong(StringDecoder.decode(""))
            // Mobile traffic for the requested window is put as the value returned by
            // NetStatsManager.
            val mobileTraffic = NetStatsManager.getMobileTraffic(activity, startTime, endTime)
            result.put(StringDecoder.decode(""), mobileTraffic)
        } ?: {
            // A null request is answered with 0 under the same key.
            result.put(StringDecoder.decode(""), 0)
        }()

        _callback.complete(result.toString())
    }

    @JavascriptInterface
    fun getDeviceInfo(data: JSONObject, _callback: CompletionHandler<String>) {
        TaskExecutor.execute {
            sendDeviceInfo(_callback)
        }
    }

    /**
     * A new FakeDeviceViewModel is built for each call, and four values from its device object are
     * sent back.
     */
    private fun sendDeviceInfo(_callback: CompletionHandler<String>) {
        val callback = JSONObject()
        val device = FakeDeviceViewModel().getDevice(activity)
        callback.put(StringDecoder.decode(""), device.getDeviceInfo())
        callback.put(StringDecoder.decode(""), device.getDeviceModel())
        callback.put(StringDecoder.decode(""), device.getDeviceBrand())
        callback.put(StringDecoder.decode(""), device.getDeviceName())
        _callback.complete(callback.toString())
    }
}
