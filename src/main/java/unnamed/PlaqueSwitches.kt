/*
 * Keeps on/off flags for numbered slots in PrefsStore and refreshes them from a server list.
 * loadPlaques first calls isPlaqueTimeAllowed, which compares a stored time with a threshold from
 * BitmapDecoder. If that passes, loadPlaques skips the network. Otherwise it fetches the list,
 * applies a non-empty one through applyPlaqueConfigs and then resumes the caller.
 * applyPlaqueConfigs maps each entry's functionType to a setter and ends by storing the current
 * time. Every getter returns false when nothing has been stored.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.network.response.IResponse
import com.calvevan.major.base.bean.TablePlaqueConfigBean
import java.util.Calendar

object PlaqueSwitches {

    @JvmStatic
    fun isPopupEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun markPlaque1301Seen() = PrefsStore.putBoolean(StringDecoder.decode(""), true)

    @JvmStatic
    fun setPlaque1901Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque4400Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque303Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3200Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3201Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3202Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3204Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque302Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3500Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque5900Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    fun setPlaque3600Enabled(on: Boolean) = PrefsStore.putBoolean(StringDecoder.decode(""), on)

    @JvmStatic
    fun isPlaqueOff(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    /**
     * On vivo the check passes from 00:00 through 00:05, since minute < 6. For example, 00:05
     * passes and 00:06 falls through to the stored-time comparison.
     */
    fun isPlaqueTimeAllowed(): Boolean {
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)

        //vivo 手机在 0 点后的前 6 分钟内直接放行
        if (RomUtils.isVivo() && hour == 0 && minute < 6) {
            StringDecoder.decode("")
            return true
        }

        // A missing value reads as 0L, so with nothing stored the check fails for any positive
        // threshold.
        val last = PrefsStore.getLong(StringDecoder.decode(""), 0L)
        val ok = last >= BitmapDecoder.getThresholdMillis(now)
        if (ok) {
            val message = StringDecoder.decode("") + last + StringDecoder.decode("")
        }
        return ok
    }

    /**
     * Returns true if either stored flag is set. isRoomEnabled is read only when
     * isPlaqueEnabledOff is false.
     */
    @JvmStatic
    fun isPlaqueEnabled(): Boolean = isPlaqueEnabledOff() || isRoomEnabled()

    @JvmStatic
    fun isPlaqueEnabledOff(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isSplashEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isSplashOff(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isNoticeEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isCommonEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isMainEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isBannerEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isRoomEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isGiftEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isTableEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isVideoEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    /**
     * On any other ROM this returns false without reading the stored flag, because &&
     * short-circuits.
     */
    @JvmStatic
    fun isVivoEnabled(): Boolean {
        return RomUtils.isVivo() && PrefsStore.getBoolean(StringDecoder.decode(""), false)
    }

    @JvmStatic
    fun isLiveEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun isChatEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    fun isCoinEnabled(): Boolean = PrefsStore.getBoolean(StringDecoder.decode(""), false)

    @JvmStatic
    fun markPlaque1300Seen() = PrefsStore.putBoolean(StringDecoder.decode(""), true)

    /**
     * 处理坑位开关的配置
     */
    @JvmStatic
    fun handlePlaqueSwitch(isOpen: Boolean, feature: Int) {
        // The isOpen value is written for every feature. Only when it is true and the feature is
        // 1300 or 1301 is the matching seen marker also written. Passing false never clears a seen
        // marker.
        PrefsStore.putBoolean(StringDecoder.decode(""), isOpen)
        if (isOpen) {
            when (feature) {
                1300 -> {
                    markPlaque1300Seen()
                }

                1301 -> {
                    markPlaque1301Seen()
                }
            }
        }
    }

    /**
     * 获取坑位开关配置
     */
    fun requestPlaques(callback: IResponse<List<TablePlaqueConfigBean>>) {
        // The URL goes through prependSwitchedUrl before the request runs, and the callback then
        // receives either the parsed list or a failure code and message.
        val url = StringDecoder.decode("")
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(url)).execute(callback)
    }


    @JvmStatic
    fun loadPlaques(callback: Action<UnitValue>) {
        // Every branch ends in callback.invoke(), so the caller resumes whether the fetch is
        // skipped, succeeds or fails.
        if (isPlaqueTimeAllowed()) {
            callback.invoke()
            return
        }
        requestPlaques(object : IResponse<List<TablePlaqueConfigBean>> {
            override fun onSuccess(list: List<TablePlaqueConfigBean>?) {
                // A null or empty list leaves all existing flags and the stored time unchanged.
                if (list?.isNotEmpty() == true) {
                    applyPlaqueConfigs(list)
                }
                callback.invoke()
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.invoke()
            }
        })
    }

    @JvmStatic
    fun applyPlaqueConfigs(list: List<TablePlaqueConfigBean>?) {
        // Only type 4400 is collected here. Every other type is written as soon as it is seen.
        val flags = mutableMapOf<Int, Boolean>()
        list?.forEach { item ->
            when (item.functionType) {
                // 302 and 303 switch each other off, so the later entry wins. For example, [303,
                // 302] ends with 302 on and 303 off.
                303 -> {
                    setPlaque303Enabled(true)
                    setPlaque302Enabled(false)
                }

                302 -> {
                    setPlaque302Enabled(true)
                    setPlaque303Enabled(false)
                }

                // These cases only turn a flag on. A type missing from a later list keeps whatever
                // an earlier list stored.
                3200 -> {
                    setPlaque3200Enabled(true)
                }

                3201 -> {
                    setPlaque3201Enabled(true)
                }

                3202 -> {
                    setPlaque3202Enabled(true)
                }

                3204 -> {
                    setPlaque3204Enabled(true)
                }

                1300 -> {
                    handlePlaqueSwitch(true, 1300)
                }

                1301 -> {
                    handlePlaqueSwitch(true, 1301)
                }

                1901 -> {
                    setPlaque1901Enabled(true)
                }

                3500 -> {
                    setPlaque3500Enabled(true)
                }

                3600 -> {
                    setPlaque3600Enabled(true)
                }

                // Duplicates of 4400 collapse to one map entry, which is written once after the
                // loop.
                4400 -> {
                    flags[4400] = true
                }

                5900 -> {
                    setPlaque5900Enabled(true)
                }
            }
        }
        // Unlike the other types, 4400 is written on every call. It becomes false when the list
        // lacks it, and also when the list is null.
        setPlaque4400Enabled(flags[4400] ?: false)
        // The time is stored after all flags are written, and it is stored even for a null list.
        PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }
}
