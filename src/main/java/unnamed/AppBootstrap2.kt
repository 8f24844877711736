/*
 * Exposes static entry points a host app uses to start and query an SDK. The main path is
 * initWithConfig: buildConfig copies every AppConfig field plus fixed settings into an SdkConfig,
 * then SplashUtils.launch receives that config with the application. The other methods each
 * forward one call to a separate singleton, so this object keeps no state of its own. Nothing here
 * enforces calling attachContext before initWithConfig.
 */
package unnamed

import android.app.Application
import android.content.Context

/**
 * SDK 启动器入口。
 */
object AppBootstrap2 {

    /** 应用级参数 */
    data class AppConfig(
        val productId: String,
        val isDebugMode: Boolean,
        val defaultChannel: String,
        val buglyAppId: String,
        val umengAppKey: String,
        val saServerUrl: String,
        val saServerUrlTest: String,
        val xmAppId: String,
        val xmAppKey: String,
        val appIconId: Int,
        val wxAppId: String,
        val wxAppSecret: String,
        val oppoAppKey: String,
        val oppoAppSecret: String,
        val meizuAppId: String,
        val meizuAppKey: String,
        val debug: Boolean,
        val hwAppId: String,
        val originalLaunchCls: Class<*>,
        val newLaunchCls: Class<*>
    )

    /** 初始化钩子 */
    interface InitHook : ProviderCallback

    @JvmStatic
    fun attachContext(context: Context) {
        ContextInitializer.attach(context)
    }

    @JvmStatic
    fun initWithConfig(application: Application, appConfig: AppConfig, initHook: InitHook) {
        // The config is built before launch so the launched SDK receives it; the Application also
        // serves as the Context for reading the APK channel.
        val sdkConfig = buildConfig(application, appConfig, initHook)
        SplashUtils.launch(application, sdkConfig)
    }

    @JvmStatic
    fun setDebugEnabled(enable: Boolean) {
        DebugSwitch.setEnabled(enable)
    }

    @JvmStatic
    fun applyChannel(channel: String) {
        // The channel goes to the report parameter builder as a token; buildConfig never reads it,
        // so this does not change a config already built.
        ReportParamsBuilder.setToken(channel)
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // The answer comes from a cached flag in PrefsStore, not from any call made on this
        // object.
        return PrefsStore.loadCachedFlag()
    }

    @JvmStatic
    fun readStoredValue(): String {
        return PrefsStore.getCachedValue()
    }

    @JvmStatic
    fun registerListener(listener: ActivityTracker.ActivityListener) {
        ActivityTracker.addListener(listener)
    }

    @JvmStatic
    fun createConfig(): SdkConfig {
        // This returns what SplashUtils holds and does not call buildConfig.
        return SplashUtils.getConfig()
    }

    /** 组装 SdkConfig */
    @JvmStatic
    fun buildConfig(context: Context, appConfig: AppConfig, initHook: InitHook): SdkConfig {
        // Log level maps debug=false to 1 and true to 0, with logging always on; isDebugMode is a
        // separate field. needChannel is true only when the APK channel equals the decoded value.
        // For productId "abc" the track prefix is the decoded value followed by "abc_".
        val builder = SdkConfig.Builder()
            // 应用标识与调试
            .setProductId(appConfig.productId)
            .setDebugMode(appConfig.isDebugMode)
            .setEnableLog(true)
            .setLogLevel(if (!appConfig.debug) 1 else 0)
            // 渠道配置
            .setDefaultChannel(appConfig.defaultChannel)
            .setNeedChannel(ApkChannelReader.readChannel(context).equals(StringDecoder.decode("")))
            // 第三方平台 Key
            .setBuglyAppId(appConfig.buglyAppId)
            .setUmengAppKey(appConfig.umengAppKey)
            .setSaServerUrl(appConfig.saServerUrl)
            .setSaServerUrlTest(appConfig.saServerUrlTest)
            .setXmAppId(appConfig.xmAppId)
            .setXmAppKey(appConfig.xmAppKey)
            .setAppIconId(appConfig.appIconId)
            .setWxAppId(appConfig.wxAppId)
            .setWxAppSecret(appConfig.wxAppSecret)
            .setOppoAppKey(appConfig.oppoAppKey)
            .setOppoAppSecret(appConfig.oppoAppSecret)
            .setMeizuAppId(appConfig.meizuAppId)
            .setMeizuAppKey(appConfig.meizuAppKey)
            .setHwAppId(appConfig.hwAppId)
            .setTrackPrefix(StringDecoder.decode("") + appConfig.productId + "_")
            .setSecondaryProductId(appConfig.productId)
            .setSuffix(StringDecoder.decode(""))
            .setPrefixKey(StringDecoder.decode(""))
            .setMinVersion(49)
            .setDefaultTag(StringDecoder.decode(""))
            .setShowSplash(true)
            .setOriginalLaunchCls(appConfig.originalLaunchCls)
            .setNewLaunchCls(appConfig.newLaunchCls)
            .setAutoInit(true)
            .setInitHook(initHook)
        // A fresh builder is used on each call, so repeated calls give independent configs.
        return builder.build()
    }
}
