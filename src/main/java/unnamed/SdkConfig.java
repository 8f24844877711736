/*
 * Holds the SDK's configuration in one static instance that install sets, alongside static process
 * state: the application, the ad config holder, the bridge and the OAID. Builder copies every
 * setting into the config at build time, and nothing is active until install runs. Before that,
 * static helpers return null, false or a fallback. The report helpers post through RequestManager
 * with no callback, so their results and failures are dropped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;
import com.cyridor.yun.encode.AESUtils;

import org.json.JSONObject;

/**
 * The SDK's configuration: the product, channel and third-party keys the app passes at start
 * ({@link AppBootstrap2#buildConfig}), and the app the SDK runs in.
 */
public class SdkConfig {

    /**
     * The preferences file that save writes records into; ResultExtraHandler's records end up here
     * too.
     */
    private static final String RECORD_STORE = "sdk_records";
    // The SDK's native page route and its style parameter
    public static final String NATIVE_PAGE_PATH = StringDecoder.decode("");
    public static final String KEY_NATIVE_STYLE = StringDecoder.decode("");
    /**
     * instance and application are plain static fields, written together by install without
     * locking; only oaid is volatile.
     */
    private static SdkConfig instance;
    private static Application application;
    /** The ad networks' keys (none given: blank) and the ad config's state */
    private static final AdConfigHolder adConfig = new AdConfigHolder();
    /** The host's bridge; the app hands none */
    private static SdkBridge bridge;
    /** The device's OAID, once OaidManager got one */
    private static volatile String oaid;
    /**
     * Each instance field mirrors the Builder field of the same name and is set only by the
     * constructor.
     */
    private String productId;
    private boolean debugMode;
    private boolean enableLog;
    private int logLevel;
    private String defaultChannel;
    private boolean needChannel;
    private String buglyAppId;
    private String umengAppKey;
    private String saServerUrl;
    private String saServerUrlTest;
    private String xmAppId;
    private String xmAppKey;
    private int appIconId;
    private String wxAppId;
    private String wxAppSecret;
    private String oppoAppKey;
    private String oppoAppSecret;
    private String meizuAppId;
    private String meizuAppKey;
    private String hwAppId;
    private String trackPrefix;
    private String secondaryProductId;
    private String suffix;
    private String prefixKey;
    private int minVersion;
    private String defaultTag;
    private boolean showSplash;
    private Class<?> originalLaunchCls;
    private Class<?> newLaunchCls;
    private boolean autoInit;
    private AppBootstrap2.InitHook initHook;
    private String aesKey;
    private String appSid;

    /**
     * Private: a config is made only by Builder.build, which copies the builder's values, so later
     * builder changes do not reach a built config.
     */
    private SdkConfig(Builder builder) {
        productId = builder.productId;
        debugMode = builder.debugMode;
        enableLog = builder.enableLog;
        logLevel = builder.logLevel;
        defaultChannel = builder.defaultChannel;
        needChannel = builder.needChannel;
        buglyAppId = builder.buglyAppId;
        umengAppKey = builder.umengAppKey;
        saServerUrl = builder.saServerUrl;
        saServerUrlTest = builder.saServerUrlTest;
        xmAppId = builder.xmAppId;
        xmAppKey = builder.xmAppKey;
        appIconId = builder.appIconId;
        wxAppId = builder.wxAppId;
        wxAppSecret = builder.wxAppSecret;
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
        meizuAppId = builder.meizuAppId;
        meizuAppKey = builder.meizuAppKey;
        hwAppId = builder.hwAppId;
        trackPrefix = builder.trackPrefix;
        secondaryProductId = builder.secondaryProductId;
        suffix = builder.suffix;
        prefixKey = builder.prefixKey;
        minVersion = builder.minVersion;
        defaultTag = builder.defaultTag;
        showSplash = builder.showSplash;
        originalLaunchCls = builder.originalLaunchCls;
        newLaunchCls = builder.newLaunchCls;
        autoInit = builder.autoInit;
        initHook = builder.initHook;
        aesKey = builder.aesKey;
        appSid = builder.appSid;
    }

    /** Makes the config the SDK's own; called when the SDK launches. */
    static void install(Application app, SdkConfig config) {
        // Replaces any earlier config; a second call swaps both the application and the instance.
        application = app;
        instance = config;
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public static Application getApplication() {
        // Before install, this falls back to CommonApp's application when CommonApp has an
        // instance; without either it returns null.
        if (application == null && CommonApp.getInstance() != null) {
            return CommonApp.getInstance().getApplication();
        }
        return application;
    }

    /**
     * getContext and getAppContext return the same Application, so both share getApplication's
     * fallback and its null case.
     */
    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Activity getCurrentActivity() {
        // Null when CommonApp has no instance; otherwise whatever CommonApp reports as the current
        // activity.
        return CommonApp.getInstance() != null ? CommonApp.getInstance().getCurrentActivity() : null;
    }

    public static boolean isDebug() {
        // True whenever the global debug switch is on, even before install; otherwise the
        // installed config's debugMode decides.
        return DebugSwitch.isEnabled() || (instance != null && instance.debugMode);
    }

    /** The SDK's folder for its files, in the assets and in the cache (a hidden path). */
    public static String getBasePath() {
        return StringDecoder.decode("");
    }

    /** Whether the SDK has been launched with its config */
    public static boolean isReady() {
        // isReady and isEnabled give the same answer: whether install has set an instance.
        return instance != null;
    }

    public static AdConfigHolder getAdConfig() {
        return adConfig;
    }

    public static SdkBridge getBridge() {
        return bridge;
    }

    /** The config's suffix, which the SDK's log lines end with */
    public static String getLogSuffix() {
        // Null before install, and null after it if the builder got no suffix.
        return instance != null ? instance.suffix : null;
    }

    public static boolean isAppVisible() {
        // Asks AppUtils whether the app is in the foreground; the answer does not depend on
        // install.
        return AppUtils.isAppForeground();
    }

    /** The device config shows no promotion: the splash held for it goes on to its ad (AdLoadManager) */
    public static void showAdIfNeeded() {
        // Hands straight to AdLoadManager.finishAll with true and reads no config.
        AdLoadManager.getInstance().finishAll(true);
    }

    public static boolean isLogEnabled() {
        return instance != null && instance.enableLog;
    }

    /** Stores a record (a JSON object) under the key, in the SDK's own preferences. */
    public static void save(String key, JSONObject record) {
        // Needs a context: with neither install nor CommonApp there is none, and opening the store
        // fails. Each key holds one record, and saving again replaces it.
        new PreferenceStore2(getContext(), RECORD_STORE).putString(key, record.toString());
    }

    /** The channel read from the APK, or the configured default when the APK carries none. */
    public static String getChannel(Context context) {
        // Returns defaultChannel whenever needChannel is true, without reading the APK. When
        // needChannel is false or no config is installed, it returns whatever ApkChannelReader
        // finds.
        if (instance != null && instance.needChannel) {
            return instance.defaultChannel;
        }
        return ApkChannelReader.readChannel(context);
    }

    /** Sends a report (a JSON text) to the SDK's server. */
    public static void send(Context context, String json) {
        // execute(null) makes RequestBuilder treat the reply as raw text and skip every callback,
        // so the caller never learns the outcome. The address goes through
        // ReportParamsBuilder.prependSwitchedUrl.
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), json)
                .execute(null);
    }

    /** Logs a count or value of the given kind to the SDK's server. */
    public static void log(int type, String value) {
        // Same pattern as send: a POST with two parameters, the type boxed as an Integer, and no
        // callback.
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), type)
                .addParam(StringDecoder.decode(""), value)
                .execute(null);
    }

    /** The config's default tag (its variant of the product). */
    public String getTag() {
        // An instance method, so it needs getInstance() first, which is null before install.
        return defaultTag;
    }

    /** Opens the SDK's native page of the given style through its page route. */
    public static void openNative(Context context, String style) {
        // ARouter builds the route from NATIVE_PAGE_PATH and carries the style as a string extra;
        // navigation(context) starts it from the given context.
        ARouter.getInstance()
                .build(NATIVE_PAGE_PATH)
                .withString(KEY_NATIVE_STYLE, style)
                .navigation(context);
    }

    /** The init hook the app passed, handed to the splash component. */
    public ProviderCallback getCallback() {
        // Returns the InitHook as a ProviderCallback, which compiles only because InitHook is one;
        // null when the builder got no hook.
        return initHook;
    }

    /** The ad SDK's version code, as the SDK module's service gives it. */
    public static int getVersionCode() {
        IModuleSceneAdService service = DeviceInfoUtils.getSceneAdService();
        // Returns 0 when the SDK module's service cannot be found.
        return service != null ? service.getSDKVersionCode() : 0;
    }

    /** Where the device's OAID comes from: the login provider the SDK was given (blank without one). */
    public static LoginProvider getOaidProvider() {
        // Fetched from ProviderManager on every call, so it reflects the provider registered at
        // that moment.
        return ProviderManager.getInstance().getLoginProvider();
    }

    /** Seconds between a banner's own refreshes; 0 leaves it as loaded. */
    public int refreshInterval;

    /**
     * refreshInterval is a public field that Builder never sets, so it stays 0 unless code assigns
     * it directly.
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    /** The key that decrypts a network's encrypted bid price (Baidu PECPM). */
    public String getAesKey() {
        // getAesKey and getAppSid return the builder's values as given, null when not set.
        return aesKey;
    }

    /** The app's id on the Baidu ad network. */
    public String getAppSid() {
        return appSid;
    }

    /**
     * Only reports the builder's autoInit; nothing in this class acts on it.
     */
    public boolean isAutoInit() {
        return autoInit;
    }

    /** Whether the SDK runs: it was launched with a config. */
    public static boolean isEnabled() {
        return instance != null;
    }

    /** The app the SDK's ad trackers run in */
    public static Application getTailLoader() {
        // Unlike getApplication, this returns only the installed application, with no CommonApp
        // fallback, so it is null before install.
        return application;
    }

    /** Whether the ad trackers run: the SDK has the app */
    public static boolean isPreloadEnabled(Context app) {
        // Depends only on the argument: any non-null context gives true.
        return app != null;
    }

    /** The SDK's app id with its server (the config's XM app id). */
    public static String getAppId() {
        // getAppId, getKey and getSdkPrefix return null before install, and the builder's value,
        // possibly null, after it.
        return instance != null ? instance.xmAppId : null;
    }

    /** The SDK's app key with its server (the config's XM app key). */
    public static String getKey() {
        return instance != null ? instance.xmAppKey : null;
    }

    /** The config's key prefix: the device-id query's checksum starts with it (LoginEventDispatcher). */
    public static String getSdkPrefix() {
        return instance != null ? instance.prefixKey : null;
    }

    /** The device's id, as the device info gives it (the device-id service's, else the Android id). */
    public static String getDeviceId() {
        // Uses getContext, so before install it relies on the CommonApp fallback.
        return DeviceInfoHelper.getDeviceId(getContext());
    }

    /** Whether a device id is one: not empty, and not a failed id of zeros. */
    public static boolean isDeviceIdValid(String deviceId) {
        // Zeros and dashes are stripped before the empty test: 0000-0000 and 000 give false, while
        // a1-00 leaves a1 and gives true.
        return !TextUtils.isEmpty(deviceId) && !deviceId.replace("0", "").replace("-", "").isEmpty();
    }

    /** The device id as a login result keeps it (its MD5), so a result is only read back on its own device. */
    public static String hashDeviceId(String deviceId) {
        return DigestUtil.digest(deviceId);
    }

    /** Keeps the device's advertising id (its OAID), which OaidManager got. */
    public static void saveOaid(String oaid) {
        // Not persisted: the OAID lives in a volatile static for this process only, so getIdfa is
        // null again after a restart until it is saved anew.
        SdkConfig.oaid = oaid;
    }

    /** The device's advertising id (the OAID saved), null while none was got. */
    public static String getIdfa() {
        return oaid;
    }

    /** The app's id for this vendor: the Android id, which Android keeps per app signer, user and device. */
    public String getIdfv() {
        // Reads no instance state; it passes getApplication's result, null before install without
        // CommonApp, to DeviceInfoHelper.
        return DeviceInfoHelper.getAndroidId(getApplication());
    }

    /** The value AES-encrypted with the device-parameter key, as the server reads it; null when it can't be. */
    public static String encrypt(String value) {
        try {
            // Any exception from AESUtils, checked or not, becomes null, so callers must handle a
            // null result rather than catch.
            return AESUtils.encrypt(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A mutable builder: every field starts at Java's default (null, false or 0), and each setter
     * overwrites one field and returns the builder for chaining. Nothing is validated, so a
     * missing setting reaches the config as that default.
     */
    public static class Builder {
        private String productId;
        private boolean debugMode;
        private boolean enableLog;
        private int logLevel;
        private String defaultChannel;
        private boolean needChannel;
        private String buglyAppId;
        private String umengAppKey;
        private String saServerUrl;
        private String saServerUrlTest;
        private String xmAppId;
        private String xmAppKey;
        private int appIconId;
        private String wxAppId;
        private String wxAppSecret;
        private String oppoAppKey;
        private String oppoAppSecret;
        private String meizuAppId;
        private String meizuAppKey;
        private String hwAppId;
        private String trackPrefix;
        private String secondaryProductId;
        private String suffix;
        private String prefixKey;
        private int minVersion;
        private String defaultTag;
        private boolean showSplash;
        private Class<?> originalLaunchCls;
        private Class<?> newLaunchCls;
        private boolean autoInit;
        private AppBootstrap2.InitHook initHook;
        private String aesKey;
        private String appSid;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
            return this;
        }

        public Builder setNeedChannel(boolean needChannel) {
            this.needChannel = needChannel;
            return this;
        }

        public Builder setBuglyAppId(String buglyAppId) {
            this.buglyAppId = buglyAppId;
            return this;
        }

        public Builder setUmengAppKey(String umengAppKey) {
            this.umengAppKey = umengAppKey;
            return this;
        }

        public Builder setSaServerUrl(String saServerUrl) {
            this.saServerUrl = saServerUrl;
            return this;
        }

        public Builder setSaServerUrlTest(String saServerUrlTest) {
            this.saServerUrlTest = saServerUrlTest;
            return this;
        }

        public Builder setXmAppId(String xmAppId) {
            this.xmAppId = xmAppId;
            return this;
        }

        public Builder setXmAppKey(String xmAppKey) {
            this.xmAppKey = xmAppKey;
            return this;
        }

        public Builder setAppIconId(int appIconId) {
            this.appIconId = appIconId;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder setOppoAppKey(String oppoAppKey) {
            this.oppoAppKey = oppoAppKey;
            return this;
        }

        public Builder setOppoAppSecret(String oppoAppSecret) {
            this.oppoAppSecret = oppoAppSecret;
            return this;
        }

        public Builder setMeizuAppId(String meizuAppId) {
            this.meizuAppId = meizuAppId;
            return this;
        }

        public Builder setMeizuAppKey(String meizuAppKey) {
            this.meizuAppKey = meizuAppKey;
            return this;
        }

        public Builder setHwAppId(String hwAppId) {
            this.hwAppId = hwAppId;
            return this;
        }

        public Builder setTrackPrefix(String trackPrefix) {
            this.trackPrefix = trackPrefix;
            return this;
        }

        public Builder setSecondaryProductId(String secondaryProductId) {
            this.secondaryProductId = secondaryProductId;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setPrefixKey(String prefixKey) {
            this.prefixKey = prefixKey;
            return this;
        }

        public Builder setMinVersion(int minVersion) {
            this.minVersion = minVersion;
            return this;
        }

        public Builder setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        public Builder setShowSplash(boolean showSplash) {
            this.showSplash = showSplash;
            return this;
        }

        public Builder setOriginalLaunchCls(Class<?> originalLaunchCls) {
            this.originalLaunchCls = originalLaunchCls;
            return this;
        }

        public Builder setNewLaunchCls(Class<?> newLaunchCls) {
            this.newLaunchCls = newLaunchCls;
            return this;
        }

        public Builder setAutoInit(boolean autoInit) {
            this.autoInit = autoInit;
            return this;
        }

        public Builder setInitHook(AppBootstrap2.InitHook initHook) {
            this.initHook = initHook;
            return this;
        }

        public Builder setAesKey(String aesKey) {
            this.aesKey = aesKey;
            return this;
        }

        public Builder setAppSid(String appSid) {
            this.appSid = appSid;
            return this;
        }

        public SdkConfig build() {
            // Each call makes a new config from the current values. It is not installed, so the
            // static getters see it only after install.
            return new SdkConfig(this);
        }
    }
}
