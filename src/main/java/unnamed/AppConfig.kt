/*
 * Holds app-wide switches behind a lazily created singleton; widgetEnabled is not stored but asks
 * DeviceCheck again on every read.
 */
package unnamed

/**
 * 应用级开关（"我的"页读取）
 */
class AppConfig private constructor() {

    val config = Switches()

    class Switches {
        /** 是否提供"添加小组件"入口：工具版"我的"页（唯一读取处）提供 */
        val widgetEnabled: Boolean
            get() = DeviceCheck.isToolVersion()
    }

    companion object {
        @JvmStatic
        val instance: AppConfig by lazy { AppConfig() }
    }
}
