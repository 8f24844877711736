/*
 * Decides whether to request a remote list of plaque configurations, fetches it, and turns the
 * result into two stored flags. loadPlaques runs isRequestThrottled first, then fetchPlaques, and
 * on success parsePlaques; the callback fires on every path. isRequestThrottled blocks requests on
 * vivo devices from 00:00 to 00:05, and for 15 minutes after the last parse. parsePlaques writes
 * the fetch time that the next throttle check reads, and saves the flags that isThrottled and
 * isMarkShown return.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.network.response.IResponse
import com.calvevan.major.base.bean.TablePlaqueConfigBean
import java.util.Calendar

object PlaqueConfigManager {
    @JvmField
    val plaqueUrl = StringDecoder.decode("")
    @JvmField
    val throttleKey = StringDecoder.decode("")
    @JvmField
    val markShownKey = StringDecoder.decode("")
    @JvmField
    val lastFetchTimeKey = StringDecoder.decode("")

    interface OnDoneCallback {
        fun onDone()
    }

    /**
     * 节流检查：基于 vivo 时间守卫 + 15分钟缓存
     */
    fun isRequestThrottled(): Boolean {
        if (RomUtils.isVivo()) {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // This covers 00:00 through 00:05 local time, so 00:05 is blocked and 00:06 is not.
            if (hour == 0 && minute < 6) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return true
            }
        }
        // With no stored time the default of 0 makes the gap huge, so a first call passes this
        // check.
        val lastFetchTime = PreferenceStore.getLong(lastFetchTimeKey, 0L)
        val timeSinceLastFetch = System.currentTimeMillis() - lastFetchTime
        // 15 * 60 * 1000 = 900000 ms. The test is strict, so a gap of exactly 900000 is still
        // throttled, and a clock set backwards gives a negative gap that also throttles.
        return if (timeSinceLastFetch > 15 * 60 * 1000) {
            false
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("") + lastFetchTime + StringDecoder.decode("") + timeSinceLastFetch + StringDecoder.decode("")
            true
        }
    }

    fun fetchPlaques(callback: IResponse<List<TablePlaqueConfigBean>>) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(plaqueUrl))
            .execute(callback)
    }

    /**
     * 解析 API 返回的团牌配置列表，更新节流和金标状态
     */
    fun parsePlaques(list: List<TablePlaqueConfigBean>?) {
        // Both known types start as false, so a type missing from the response clears its stored
        // flag instead of keeping the old value.
        val result = mutableMapOf<Int, Boolean>()
        result[3900] = false
        result[3901] = false

        // A null list leaves both flags false, and a repeated type just sets true again.
        list?.forEach { plaque ->
            when (plaque.functionType) {
                3900 -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    result[3900] = true
                }
                3901 -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    result[3901] = true
                }
            }
        }

        StringDecoder.decode("")
        StringDecoder.decode("")
        // 更新最后请求时间
        PreferenceStore.putLong(lastFetchTimeKey, System.currentTimeMillis())

        // Type 3900 drives the throttle flag and type 3901 drives the mark-shown flag.
        setThrottled(result[3900] ?: false)
        setMarkShown(result[3901] ?: false)
    }

    /**
     * 完整流程：判断 vivo 时间守卫 → 15分钟缓存 → 发起网络请求 → 解析结果
     *
     * @param callback 请求完成后的回调（无论成功或失败都会回调）
     */
    fun loadPlaques(callback: OnDoneCallback) {
        if (isRequestThrottled()) {
            callback.onDone()
            return
        }

        // A failure does not update the fetch time, so the next call may request again at once
        // unless the vivo window applies.
        fetchPlaques(object : IResponse<List<TablePlaqueConfigBean>> {
            override fun onSuccess(t: List<TablePlaqueConfigBean>?) {
                parsePlaques(t)
                callback.onDone()
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onDone()
            }
        })
    }

    fun setThrottled(value: Boolean) {
        PreferenceStore.putBoolean(throttleKey, value)
    }
    /**
     * This returns false until parsePlaques has stored a value. isMarkShown works the same way.
     */
    fun isThrottled(): Boolean = PreferenceStore.getBoolean(throttleKey, false)
    fun setMarkShown(value: Boolean) {
        PreferenceStore.putBoolean(markShownKey, value)
    }
    fun isMarkShown(): Boolean = PreferenceStore.getBoolean(markShownKey, false)
}
