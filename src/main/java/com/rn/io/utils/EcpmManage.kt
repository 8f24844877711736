/*
 * Caps a bid value using an ECPM limit config stored as a JSON string in PreferenceStore under
 * ecpmConfigKey. saveEcpmConfig writes that string, getEcpmLimitConfig parses it with Gson on each
 * call, and resolveBackhaulValue walks its interval list to clamp a value. checkEcpmConfig runs a
 * block at once when a parsed config exists, otherwise from AdApiClient's fetch callback.
 */
package com.rn.io.utils

import com.blankj.utilcode.util.GsonUtils
import com.noah.tool.bean.BackHauValueList
import com.noah.tool.bean.EcpmLimitConfigBean
import unnamed.AdApiClient
import unnamed.PreferenceStore
import unnamed.StringDecoder

object EcpmManage {

    @JvmField
    val ecpmConfigKey: String = StringDecoder.decode("")

    fun getEcpmLimitConfig(): EcpmLimitConfigBean? {
        return GsonUtils.fromJson<EcpmLimitConfigBean?>(
            PreferenceStore.getString(ecpmConfigKey),
            GsonUtils.getType(EcpmLimitConfigBean::class.java)
        )
    }

    /**
     * 命中配置区间时返回不超过该区间 backhaulvalue 的值，否则返回原值。
     */
    fun resolveBackhaulValue(backhaulvalue: Double, type: String?): Double {
        // 1. 从配置中搜索
        EcpmManage.getEcpmLimitConfig()?.let { config ->
            if (!config.backhaulvalueList.isNullOrEmpty()) {
                // Items are checked in list order, and the return inside this inline forEach
                // leaves resolveBackhaulValue, so the first matching interval wins even where
                // later intervals overlap.
                config.backhaulvalueList?.forEach { item: BackHauValueList ->
                    val maxEcpm = item.maxEcpm.toDouble()
                    val minEcpm = item.minEcpm.toDouble()
                    val backhaulvalue2 = item.backhaulvalue.toDouble()

                    // 规则：命中区间 (min, max]
                    if ((backhaulvalue <= maxEcpm) && (backhaulvalue > minEcpm)) {

                        // Takes the smaller of the input and the interval's cap. For example, with
                        // interval (10, 50] and cap 30, an input of 40 becomes 30 and an input of
                        // 20 stays 20. An input of 10 matches nothing because the lower bound is
                        // exclusive.
                        val bid = if (backhaulvalue >= backhaulvalue2) {
                            backhaulvalue2
                        } else {
                            backhaulvalue
                        }

                        StringDecoder.decode("")
                        StringDecoder.decode("") + type +
                            StringDecoder.decode("") + minEcpm +
                            StringDecoder.decode("") + maxEcpm +
                            StringDecoder.decode("") + backhaulvalue2 +
                            StringDecoder.decode("") + backhaulvalue +
                            StringDecoder.decode("") + bid + " "
                        return bid
                    }
                }
            }
        }

        // 2. 未命中区间，返回原值
        StringDecoder.decode("")
        StringDecoder.decode("") + type +
            StringDecoder.decode("") + backhaulvalue +
            StringDecoder.decode("") + backhaulvalue + " "
        return backhaulvalue
    }

    fun saveEcpmConfig(ecpmConfig: String) {
        PreferenceStore.putString(ecpmConfigKey, ecpmConfig)
    }

    fun checkEcpmConfig(block: () -> Unit) {
        if (getEcpmLimitConfig() != null) {
            //已经缓存过ecpm，直接执行
            StringDecoder.decode("")
            StringDecoder.decode("")
            block.invoke()
        } else {
            //初始化一次ecpm服务端配置
            AdApiClient.getInstance().fetchEcpmConfig {
                block.invoke()
            }
        }
    }
}
