/*
 * ARouter calls inject when SpeedUpActivity opens. The target is cast first, so a target of any
 * other type fails with ClassCastException.
 */
package com.xm.wifi.toolmodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/** Hands the guide flag that callers pass with the route to [SpeedUpActivity], as its siblings' injectors do. */
class `SpeedUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SpeedUpActivity
        // The key comes from StringDecoder; when the intent lacks the extra, fromGuide keeps its
        // current value.
        substitute.fromGuide = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.fromGuide)
    }
}
