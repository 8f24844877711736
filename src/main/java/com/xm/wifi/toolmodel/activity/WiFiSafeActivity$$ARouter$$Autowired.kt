/*
 * Sets a WiFiSafeActivity's isGuideMode from a boolean intent extra, keeping its current value
 * when the extra is missing.
 */
package com.xm.wifi.toolmodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `WiFiSafeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target.also {
            // The cast throws if the target is null or not a WiFiSafeActivity.
            it as WiFiSafeActivity
            it.isGuideMode = it.intent.getBooleanExtra(StringDecoder.decode(""), it.isGuideMode)
        }
    }
}
