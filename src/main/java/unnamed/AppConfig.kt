package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 应用级开关与入口（"我的"页读取）：功能开关与登录页入口
 */
class AppConfig private constructor() {

    val config = Switches()

    val loginLauncher = LoginLauncher()

    class Switches {
        /** 是否提供"添加小组件"入口：与小组件申请开关一致 */
        val widgetEnabled: Boolean
            get() = FeatureFlags.isPinEnabled()
    }

    class LoginLauncher {
        /** 打开登录页，带上当前是否已登录 */
        fun openLogin(activity: Activity, loggedIn: Boolean) {
            ARouter.getInstance()
                .build(LOGIN_PATH)
                .withBoolean(KEY_LOGGED_IN, loggedIn)
                .navigation(activity)
        }
    }

    companion object {
        @JvmField
        val LOGIN_PATH = StringDecoder.decode("")

        @JvmField
        val KEY_LOGGED_IN = StringDecoder.decode("")

        @JvmStatic
        val instance: AppConfig by lazy { AppConfig() }
    }
}
