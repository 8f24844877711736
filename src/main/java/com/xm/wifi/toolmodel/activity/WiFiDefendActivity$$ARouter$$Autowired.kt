/*
 * ARouter calls inject when WiFiDefendActivity opens. The target is cast first, so a target of any
 * other type fails with ClassCastException.
 */
package com.xm.wifi.toolmodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/** Hands the guide flag that callers pass with the route to [WiFiDefendActivity], as its siblings' injectors do. */
class `WiFiDefendActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WiFiDefendActivity
        // The key comes from StringDecoder; when the intent lacks the extra, guideMode keeps its
        // current value.
        substitute.guideMode = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.guideMode)
    }
}
