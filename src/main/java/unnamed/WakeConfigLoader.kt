/*
 * Fetches a remote list of config entries at most about once an hour and persists two boolean
 * switches derived from it. fetchConfig first asks shouldSkipFetch; if not skipped, requestConfig
 * sends the request, and on success processConfigList records the fetch time and writes the
 * switches through setVivoFlag and setConfigEnabled. All state is shared through PreferenceStore,
 * where isFetchFlagEnabled and isConfigListEnabled read the stored switches back.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.network.response.IResponse
import com.calvevan.major.business.wake.bean.ConfigBean
import java.util.Calendar

object WakeConfigLoader {

    @JvmField val KEY_REQUEST_TAG = StringDecoder.decode("")
    @JvmField val KEY_VIVO_SWITCH = StringDecoder.decode("")
    @JvmField val KEY_OTHER_SWITCH = StringDecoder.decode("")
    @JvmField val KEY_FETCH_FLAG = StringDecoder.decode("")
    @JvmField val KEY_CONFIG_LIST = StringDecoder.decode("")
    @JvmField val KEY_LAST_FETCH_TIME = StringDecoder.decode("")

    interface ICallback { fun onDone() }

    /**
     * Every branch ends in exactly one onDone call, whether skipped, failed or successful; a
     * failure leaves the last fetch time untouched, so the next call tries again.
     */
    fun fetchConfig(callback: ICallback) {
        if (shouldSkipFetch()) {
            callback.onDone()
        } else {
            requestConfig(object : IResponse<List<ConfigBean>> {
                override fun onFailure(code: String?, msg: String?) = callback.onDone()
                override fun onSuccess(configBeans: List<ConfigBean>?) {
                    processConfigList(configBeans)
                    callback.onDone()
                }
            })
        }
    }

    /**
     * Skips on vivo devices from 00:00 to 00:05, and whenever the stored time is at most 3,600,000
     * ms old; a missing time reads as 0, so a first run fetches outside that window, while a clock
     * set backwards gives a negative interval and skips.
     */
    fun shouldSkipFetch(): Boolean {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        if (RomUtils.isVivo() && hour == 0 && minute < 6) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return true
        }

        val lastFetchTime = PreferenceStore.getLong(KEY_LAST_FETCH_TIME, 0L)
        val interval = System.currentTimeMillis() - lastFetchTime
        return if (interval <= 60L * 60L * 1000L) {
            StringDecoder.decode("")
            val message = StringDecoder.decode("") + lastFetchTime + StringDecoder.decode("") + interval + StringDecoder.decode("")
            true
        } else false
    }

    fun requestConfig(response: IResponse<List<ConfigBean>>) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(KEY_REQUEST_TAG))
            .execute(response)
    }

    private fun processConfigList(configBeans: List<ConfigBean>?) {
        val booleanMap = mutableMapOf(
            KEY_VIVO_SWITCH to false,
            KEY_OTHER_SWITCH to false
        )

        // A null or empty list leaves both switches false, yet they are still written below,
        // clearing earlier true values; any matching entry sets its switch and none resets it.
        configBeans?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, _ ->
            when (configBeans[index].type) {
                KEY_VIVO_SWITCH -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    if (configBeans[index].style == StringDecoder.decode("")) {
                        booleanMap[KEY_VIVO_SWITCH] = true
                    }
                }
                KEY_OTHER_SWITCH -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    booleanMap[KEY_OTHER_SWITCH] = true
                }
                else -> {
                }
            }
        }

        StringDecoder.decode("")
        StringDecoder.decode("")

        // Written only after a successful response, so the hourly throttle counts from the last
        // success, not the last attempt.
        PreferenceStore.putLong(KEY_LAST_FETCH_TIME, System.currentTimeMillis())
        setVivoFlag(booleanMap[KEY_VIVO_SWITCH] ?: false)
        setConfigEnabled(booleanMap[KEY_OTHER_SWITCH] ?: false)

    }

    fun isFetchFlagEnabled(): Boolean {
        return PreferenceStore.getBoolean(KEY_FETCH_FLAG, false)
    }

    /**
     * Writes under KEY_FETCH_FLAG, the key isFetchFlagEnabled reads, not under KEY_VIVO_SWITCH.
     */
    fun setVivoFlag(enabled: Boolean) {
        PreferenceStore.putBoolean(KEY_FETCH_FLAG, enabled)
    }

    fun setConfigEnabled(enabled: Boolean) {
        PreferenceStore.putBoolean(KEY_CONFIG_LIST, enabled)
    }

    fun isConfigListEnabled(): Boolean {
        return PreferenceStore.getBoolean(KEY_CONFIG_LIST, false)
    }
}
