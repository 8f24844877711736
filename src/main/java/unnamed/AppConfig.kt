package unnamed

/**
 * 应用级开关（"我的"页读取）
 */
class AppConfig private constructor() {

    val config = Switches()

    class Switches {
        /** 是否提供"添加小组件"入口：与小组件申请开关一致 */
        val widgetEnabled: Boolean
            get() = FeatureFlags.isPinEnabled()
    }

    companion object {
        @JvmStatic
        val instance: AppConfig by lazy { AppConfig() }
    }
}
