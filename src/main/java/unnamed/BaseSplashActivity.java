/*
 * Drives a splash screen's startup as a chain of asynchronous callbacks, where each step triggers
 * the next. init either requests an ad first or reuses a cached value, then checkConsent leads to
 * showAd, sometimes through a phone-permission guide first. showAd's config result is stored in
 * PrefsStore and used to show an ad, and closing that ad or failing to show it moves the chain
 * into loadAdInternal and loadSplashAd. From there it continues through fetchRemoteConfig and
 * requestAdConfig to reportEcpm. The shared state is the activity field set by init plus values in
 * PrefsStore, so init must run before any other instance method.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.rn.io.utils.EcpmManage;
import com.solrivex.launch.R;

import java.util.List;

/**
 * Base splash navigation flow.
 */
public abstract class BaseSplashActivity implements SplashContract {

    /**
     * Host activity assigned in init; every method and later callback that touches it reads this
     * field, so it stays null until init has run.
     */
    public AppCompatActivity activity;

    /**
     * Subclasses apply the visibility; getCachedHandler passes the value of PrefsStore.isPending()
     * here.
     */
    public abstract void setSplashVisible(boolean visible);

    /**
     * When PrefsStore reports pending, it only marks the splash pending in ActivityTracker and
     * shows it. Otherwise it asks the component provider to show the splash with the holder's
     * callback and to load the splash ad. It returns null in both cases.
     */
    private UnitValue getCachedHandler() {
        if (PrefsStore.isPending()) {
            ActivityTracker.setPendingSplash(true);
            setSplashVisible(PrefsStore.isPending());
            return null;
        }
        setSplashVisible(PrefsStore.isPending());
        ProviderManager.getInstance().getComponentProvider()
                .showSplash(SplashUtils.getActivity(), SplashUtils.getSplashHolder().getCallback());
        ProviderManager.getInstance().getComponentProvider().loadSplashAd();
        return null;
    }

    /**
     * Always returns null.
     */
    public static UnitValue getDefaultHandler() {
        return null;
    }

    /**
     * Runs getCachedHandler for its side effects; the result is always null.
     */
    public UnitValue getHandler() {
        getCachedHandler();
        return null;
    }

    /**
     * Entry point; ensureLoaded runs before the branch so the one-time load happens whichever path
     * is taken.
     */
    public void init(AppCompatActivity activity) {
        this.activity = activity;
        ensureLoaded();
        AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                StringDecoder.decode(""));

        // While no value is stored, the rest of startup waits for the ad load callback;
        // onConfigLoaded is where a value gets stored, so later launches usually take the else
        // branch.
        if (TextUtils.isEmpty(PrefsStore.getCachedValue())) {
            // 无缓存的 value，先请求获取
            AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            ActivityTracker.loadAdWithCallback(activity, new AdLoadCallback2() {

                @Override
                public boolean shouldContinue() {
                    // Lets the loader drop its work once isActive reports false.
                    return BaseSplashActivity.this.isActive();
                }

                @Override
                public void onLoaded() {
                    // Unlike the cached branch, this path initialises the SDK with the application
                    // first; after that both paths enable notifications, run checkConsent, push
                    // the activity and call loadAd only when the stored flag is false.
                    AppLauncher.getManager().initSdk(activity.getApplication());
                    PrefsStore.saveNotifyEnabled(true);
                    AppLauncher.tryInit(activity);
                    AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    BaseSplashActivity.this.checkConsent();

                    ActivityStack.push(activity);
                    boolean flag = PrefsStore.loadCachedFlag();
                    if (!flag) {
                        BaseSplashActivity.this.loadAd();
                    }
                }

                @Override
                public void onError(AdErrorInfo2 error) {
                    AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    // Errors go to handleError, so checkConsent and the rest of the chain are not
                    // reached on this path.
                    BaseSplashActivity.this.handleError(error);
                }

                @Override
                public void onStatus(int code) {
                    // 状态 2 时清除缓存的 value
                    if (code == 2) {
                        // Clearing the value makes the next init take the request branch again,
                        // and the notify flag and analytics super property are reset with it.
                        PrefsStore.setCachedValue("");
                        PrefsStore.saveNotifyEnabled(false);
                        AnalyticsManager.registerSuperProperty("");
                    }
                }
            });
        } else {
            // 已有缓存的 value
            AppLauncher.tryInit(activity);
            PrefsStore.saveNotifyEnabled(true);
            AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // Same tail as onLoaded but run synchronously, without initSdk, and with tryInit
            // called before the notify flag is saved.
            checkConsent();
            ActivityStack.push(activity);
            boolean flag = PrefsStore.loadCachedFlag();
            // When the stored flag is true, loadAd is skipped.
            if (!flag) {
                loadAd();
            }
        }
    }

    public void checkPhonePermission() {
        // The guide appears only when the permission is missing and the device runs API 28 or
        // lower; every path through this method ends in showAd.
        if (!PermissionChecker3.hasPermission(StringDecoder.decode("")) && Build.VERSION.SDK_INT <= 28) {
            AnalyticsTracker.trackPage(StringDecoder.decode(""), false);
            PermissionGuideActivity.showGuide(activity, activity.getResources().getString(R.string.imei_permission_tips),
                    new PermissionGuideActivity.PermissionCallback() {
                        @Override
                        public void onResult(boolean success, List<String> grantedList, List<String> deniedList) {
                            AnalyticsTracker.trackPage(StringDecoder.decode(""), success);
                            // The permission request is issued whatever the guide reported, then
                            // showAd continues the chain.
                            PermissionChecker3.requestPermission(StringDecoder.decode(""));
                            BaseSplashActivity.this.showAd();
                        }
                    },
                    StringDecoder.decode("")
            );
        } else {
            AnalyticsTracker.trackPage(StringDecoder.decode(""), false);
            showAd();
        }
    }

    /**
     * Does nothing when the manager is null. Both outcomes of the splash request continue to
     * fetchRemoteConfig, and a failure also sends the daily report. prepare runs right after the
     * request is issued, without waiting for its result.
     */
    public final void loadSplashAd() {
        if (AppLauncher.getManager() != null) {
            AppLauncher.getManager().requestSplashAd(activity.getApplicationContext(),
                    false,
                    PrefsStore.getCachedValue(),
                    PrefsStore.loadCachedFlag(),
                    new IResponse<Object>() {
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            BaseSplashActivity.this.fetchRemoteConfig();
                            AdApiClient.getInstance().sendDailyReport();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            BaseSplashActivity.this.fetchRemoteConfig();
                        }
                    });
            AppLauncher.getManager().prepare(activity.getApplicationContext());
        }
    }

    /**
     * One-time guard: the first run calls loadIfAllowed and stores the flag, so later calls skip
     * it.
     */
    public final void ensureLoaded() {
        boolean flag = PrefsStore.readFlag();
        if (!flag) {
            AppLauncher.loadIfAllowed();
            PrefsStore.saveFlag(true);
        }
    }

    /**
     * A failure or a false result goes straight to showAd; true runs checkPhonePermission first,
     * which also ends in showAd.
     */
    public void checkConsent() {
        AppLauncher.getManager().fetchFlag(new IResponse<Boolean>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                BaseSplashActivity.this.showAd();
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    BaseSplashActivity.this.checkPhonePermission();
                } else {
                    BaseSplashActivity.this.showAd();
                }
            }
        });
    }

    public void showAd() {
        AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Requests config with the argument 1 and hands the result to onConfigLoaded.
        ActivityTracker.loadConfig(1, this::onConfigLoaded);
    }

    /**
     * Static bridge used from the ad callbacks in onConfigLoaded; it runs loadAdInternal on the
     * given instance.
     */
    public static void closeActivity(BaseSplashActivity activity) {
        activity.loadAdInternal();
    }

    public final void loadAdInternal() {
        // When the stored flag is false, SDK init is deferred by 1000 ms; loadSplashAd runs
        // immediately either way, so it never waits for that init.
        if (!PrefsStore.loadCachedFlag()) {
            TaskScheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    // The activity is read through getActivity when the task runs, one second
                    // after it was posted.
                    AppLauncher.getManager().initSdk(BaseSplashActivity.getActivity(BaseSplashActivity.this).getApplication());
                }
            }, 1000);
        }
        loadSplashAd();
    }

    public static AppCompatActivity getActivity(BaseSplashActivity activity) {
        return activity.activity;
    }


    private void onConfigLoaded(final AdConfig4 config) {
        // A null config or an empty key skips storing anything and showing the ad, and goes
        // straight to fetchRemoteConfig.
        if (config != null && !TextUtils.isEmpty(config.key)) {
            String value = config.key;
            AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                    StringDecoder.decode("") + value + StringDecoder.decode("") + Locator.getPageName(activity) + StringDecoder.decode("") + config.enabled);
            // These stored values drive later runs: the key becomes the value init checks, and
            // enabled becomes the flag read by init, loadSplashAd and loadAdInternal.
            PrefsStore.setCachedValue(value);
            AnalyticsManager.registerSuperProperty(value);
            PrefsStore.setCachedFlag(config.enabled);
            PrefsStore.setUserToken(config.token);

            AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                    StringDecoder.decode(""));

                ActivityTracker.showAdWithCallback(activity, new AdCallback5() {
                    @Override
                    public void onResult(boolean success) {
                        AnalyticsTracker.trackEventWithDuration(StringDecoder.decode("") + success,
                                StringDecoder.decode("") + success);
                        // A failed show closes at once, while a successful one waits for onClosed,
                        // so either outcome reaches closeActivity and continues the chain.
                        if (!success) {
                            BaseSplashActivity.closeActivity(BaseSplashActivity.this);
                        }
                    }

                    @Override
                    public void onClosed() {
                        BaseSplashActivity.closeActivity(BaseSplashActivity.this);
                    }
                });
        } else {
            fetchRemoteConfig();
        }
    }

    /**
     * Last step of the chain: records the display for the activity, then passes an EcpmListener
     * bound to this instance to the eCPM config check.
     */
    public void reportEcpm() {
        AdDisplayRecorder.recordDisplay(activity);
        EcpmManage.INSTANCE
                .checkEcpmConfig(new EcpmListener(this));
    }

    public void fetchRemoteConfig() {
        // The eCPM config fetch is started without waiting; the chain continues from the
        // fetchConfig callback, which reaches requestAdConfig on both failure and success.
        AdApiClient.getInstance().fetchEcpmConfig(AdConfigKeys.configKey);
        AppLauncher.getManager().fetchConfig(new IResponse<JSONObject>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                BaseSplashActivity.this.requestAdConfig();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The notify flag is updated and PushScheduler started only when the response
                // contains the expected key; otherwise the stored flag stays as it was.
                if (data != null && data.containsKey(StringDecoder.decode(""))) {
                    PrefsStore.setNotifyEnabled(data.getBoolean(StringDecoder.decode("")));
                    PushScheduler.start(activity.getApplication(), true);
                }
                AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                        StringDecoder.decode("") + PrefsStore.isNotifyEnabled());
                BaseSplashActivity.this.requestAdConfig();
            }
        });
    }

    public void requestAdConfig() {
        AppLauncher.getManager().init();
        AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (AppLauncher.getManager() != null) {
            // Both outcomes end in reportEcpm; only success stores the returned value through
            // markPending, initialises widgets and starts AdLifecycle.
            AppLauncher.getManager().checkEnabled(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    BaseSplashActivity.this.reportEcpm();
                }

                @Override
                public void onSuccess(Boolean data) {
                    AnalyticsTracker.trackEventWithDuration(StringDecoder.decode(""),
                            StringDecoder.decode("") + data);
                    PrefsStore.markPending(data);
                    WidgetEnabler.INSTANCE.initWidgets(activity.getApplication());
                    BaseSplashActivity.this.reportEcpm();

                    AdLifecycle.start();
                }
            });
        }
    }

}
