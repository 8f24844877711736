/*
 * Holds one shared promo/ad configuration made of a key, an enabled flag, a level, an auto-show
 * flag and an optional show flag, restoring it from preferences when the singleton is built. Two
 * request paths refresh it. loadAd and fetchRemoteConfig answer queued ResultListeners. fetchAd,
 * reportIfReady and startReport answer queued ConfigListeners. reportIfReady sends only after
 * three gates are open: ready (set by onSdkResult), hasPermission and configReady (both set by
 * onEventType). It then runs at most once per day, tracked by dailyDone and lastCheckTime. Every
 * parsed response goes through RemoteConfigManager, which can force enabled on, and is then either
 * handed to the top activity's splash or applied directly. Listener lists are one-shot, and the
 * flags are written from network callbacks, the main-thread handler and TaskExecutor.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.beans.wx.WxUserLoginResult;
import com.cyridor.yun.common.base.services.IUserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoManager {

    /**
     * Backing store for the cached config fields and for the serialized config that
     * saveConfigAsync writes.
     */
    public PreferenceStore2 prefs;

    public String adKey; //广告码
    public boolean enabled; //广告是否启用
    public int adType; //广告类型
    public boolean hasAd = false; //是否有广告
    /**
     * A null value means no show flag is known yet; hasCachedFlag then falls back to enabled.
     */
    public Boolean adFlag = null; //广告标
    /**
     * True while a startReport request is outstanding; reportIfReady sees it and records
     * pendingSync instead of sending.
     */
    public boolean reportStarted = false; //是否启动上报

    /**
     * One-shot listeners for the loadAd/fetchRemoteConfig path; notifyListeners calls each one
     * once and then clears the list.
     */
    public List<ResultListener> listeners;
    /**
     * One-shot listeners for the fetchAd/reportIfReady path, drained by notifyConfigListeners.
     */
    public List<ConfigListener> configListeners;
    /**
     * Last config parsed by reportIfReady; fetchAd returns it once the daily report is done, and
     * sendStatus reads its blockedIds.
     */
    public AdConfig4 adConfig;
    /**
     * Set when a new auto-show arrives while the app is visible, so a later applyState call made
     * in the background still triggers the refresh.
     */
    public boolean pendingShow = false;
    /**
     * Retry counter for reportIfReady's error path; once it is 1, each later failure goes straight
     * to status 500.
     */
    public int requestCount = 0;

    /**
     * Main-thread handler used to run the delayed resetScheduled from checkDaily.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile PromoManager instance;
    public boolean ready = false;
    public boolean hasPermission = false;
    /**
     * True from the start of a reportIfReady request until onConfigLoaded or the error handler
     * clears it; it blocks both reportIfReady and login.
     */
    public boolean inProgress;
    /**
     * Time of the last markLoaded, compared with the current time by isSameDay.
     */
    public long lastCheckTime;
    /**
     * Minute offset in 0..9 after midnight; 0 also means not yet computed, so it is recomputed on
     * every call that finds it 0.
     */
    public int delayMinute; // 10分钟内
    public boolean scheduled; // 是否已经调度
    /**
     * Records that reportIfReady was called while startReport was busy, so applyConfig or
     * startReport's error path calls it again.
     */
    public boolean pendingSync;
    /**
     * Set by onSdkResult(false); after that, fetchAd answers every online call with status -2.
     */
    public boolean failed;
    public boolean configReady;
    public boolean requesting; // 是否正在请求配置
    /**
     * Retry counter for fetchRemoteConfig: the first failure retries, and later failures report
     * status 500.
     */
    public int loginCount = 0;
    /**
     * Set when login could not finish yet; onSdkResult and onEventType call login again once ready
     * and configReady are both true.
     */
    public boolean loginRequested; // 是否请求过登录
    public boolean dailyDone;
    public boolean prepared = false;

    /** The values the ad trackers hand back (AdLoaderManager4), by their key */
    private static final Map<Integer, String> priceMap = new ConcurrentHashMap<>();

    /**
     * Returns the shared concurrent map itself, so every caller reads and writes the same entries.
     */
    public static Map<Integer, String> getPriceMap() {
        return priceMap;
    }

    /**
     * From API 29 the permission gate counts as open without a check; below that, a runtime
     * permission check decides it.
     */
    public PromoManager() {
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(SdkConfig.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new PreferenceStore2(SdkConfig.getApplication(), StringDecoder.decode(""));
        listeners = new CopyOnWriteArrayList<>();
        configListeners = new CopyOnWriteArrayList<>();
        // Must run after prefs is assigned, since init reads every cached field from it.
        init();
    }

    public static PromoManager getInstance() {
        if (instance == null) {
            synchronized (PromoManager.class) {
                if (instance == null) {
                    instance = new PromoManager();
                }
            }
        }
        return instance;
    }

    /**
     * A cached key answers at once with status 200 built from the fields. Without a network the
     * answer is status -1. In both cases the listener is called synchronously and must not be
     * null. Otherwise the listener is queued and answered when the request finishes.
     */
    public void loadAd(ResultListener listener) {
        //有缓存广告，直接返回
        if (!TextUtils.isEmpty(adKey)) {
            AdConfig4 result = new AdConfig4();
            result.status = 200;
            result.key = adKey;
            result.enabled = enabled;
            result.level = adType;
            result.autoShow = hasAd;
            listener.onResult(result);
            return;
        }
        //无网络
        if (!DeviceInfoHelper.isNetworkConnected(SdkConfig.getApplication().getApplicationContext())) {
            AdConfig4 result = new AdConfig4();
            result.status = -1;
            listener.onResult(result);
            return;
        }
        //请求广告
        addListener(listener);
        fetchRemoteConfig();
    }

    /**
     * After today's report this returns adConfig directly. Offline, it returns the cached config,
     * or status -1 if none parses. After an SDK failure it returns status -2. Otherwise the
     * listener is queued and the event type is handled on the executor.
     */
    public void fetchAd(int eventType, ConfigListener configListener) {
        if (dailyDone) {
            configListener.onConfigLoaded(adConfig);
        } else {
            if (!DeviceInfoHelper.isNetworkConnected(SdkConfig.getApplication().getApplicationContext())) {
                AdConfig4 config = loadCachedConfig();
                if (config == null) {
                    config = new AdConfig4();
                    config.status = -1;
                }
                configListener.onConfigLoaded(config);
                return;
            }
            if (failed) {
                AdConfig4 result = new AdConfig4();
                result.status = -2;
                configListener.onConfigLoaded(result);
                return;
            }
            addConfigListener(configListener);
            scheduleAdChecks(eventType);
        }
    }

    /**
     * Success opens the ready gate and resumes any deferred login. Failure sets failed and sends
     * status -2 to both listener lists.
     */
    public void onSdkResult(boolean value) {
        if (value) {
            ready = true;
            if (loginRequested && configReady) {
                login();
            }
            reportIfReady();
        } else {
            failed = true;
            AdConfig4 result = new AdConfig4();
            result.status = -2;
            notifyListeners(result);
            AdConfig4 config = new AdConfig4();
            config.status = -2;
            notifyConfigListeners(config);
        }
    }

    /**
     * Between 00:00 and 00:10 the report is spread over each device's own minute instead of being
     * sent at once. Example: the device id hash gives -4, so delayMinute is 4; at 00:01 the delay
     * is (4-1)*60*1000 = 180000 ms, and at 00:06 it is 0, so it runs on the next handler pass.
     */
    public void checkDaily() {
        if (dailyDone && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }

        // 判断是否为0点0到10分
        boolean switchPoint = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0;
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (switchPoint && minute <= 10) {
            // A delayed reset is already posted; further calls in the window do nothing until it
            // runs.
            if (scheduled) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }

            // 获取延迟分钟数
            if (delayMinute == 0) {
                // hashCode() % 10 ranges from -9 to 9, so abs keeps the offset in 0..9.
                delayMinute = Math.abs(DeviceInfoHelper.getDeviceId(SdkConfig.getApplication()).hashCode() % 10);
            }
            int second = Calendar.getInstance().get(Calendar.SECOND);
            // 计算从当前时间到延迟时间的时间差（毫秒）
            long customTime = delayMinute >= minute?(delayMinute - minute)*60*1000:0;
            long customDelay = Math.max(customTime, 0);
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetScheduled();
                }
            }, customDelay);
            // The flag is cleared only by resetScheduled, which then calls reportIfReady.
            this.scheduled = true;
        } else {
            reportIfReady();
        }
    }

    /**
     * onEventType runs on an executor thread, so the gate flags are written off the calling
     * thread.
     */
    public void scheduleAdChecks(int eventType) {
        TaskExecutor.execute(() -> onEventType(eventType));
    }

    /**
     * This proceeds only while the permission gate is closed and no report is in progress. With
     * both other gates open it starts the report at once. Otherwise it records loginRequested, and
     * if the SDK is not ready yet it requests a login through IUserService.
     */
    public void login() {
        if (hasPermission || inProgress) {
            return;
        }
        if (ready && configReady) {
            startReport();
            return;
        }
        loginRequested = true;
        if (!ready) {
            ServiceLocator.get(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult wxUserLoginResult) {
                    handleLogin(wxUserLoginResult);
                }
                private void handleLogin(WxUserLoginResult wxUserLoginResult) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
        }
    }

    /**
     * Types 1 and 2 open the permission gate, and types 3 and 4 open the config gate; other types
     * are ignored. Each gate reacts only the first time it opens.
     */
    private void onEventType(int eventType) {
        if (eventType == 1 || eventType == 2) {
            if (!hasPermission) {
                hasPermission = true;
                reportIfReady();
            }
        } else if (eventType == 3 || eventType == 4) {
            if (!configReady) {
                configReady = true;
                if (loginRequested && ready) {
                    login();
                }
                reportIfReady();
            }
        }
    }

    /**
     * On a new day the daily flag is cleared here, so the first call after midnight can report
     * again.
     */
    public void reportIfReady() {
        if (inProgress) {
            return;
        }

        if (dailyDone) {
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            } else {
                dailyDone = false;
            }
        }

        // All three gates must be open; each gate setter calls back into this method, so the last
        // one to open triggers the send.
        if (!ready || !hasPermission || !configReady) {
            return;
        }

        if (reportStarted) {
            pendingSync = true;
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        // Set before the async call so that overlapping calls return at the top until a callback
        // clears it.
        inProgress = true;
        new DeviceReporter(SdkConfig.getApplication().getApplicationContext()).reportAsync(true, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            private void parseResponse(JSONObject response) {

                StringDecoder.decode("");
                StringDecoder.decode("");

                adConfig = ConfigParser.parseConfig(response);
                adConfig.status = 200;
                reportEvent(StringDecoder.decode(""), adConfig.key, adConfig.enabled, adConfig.level, adConfig.autoShow);

                // A non-empty string from RemoteConfigManager forces enabled to true before the
                // config is shown or applied.
                RemoteConfigManager.getInstance().request(SdkConfig.getApplication().getApplicationContext(), t -> handleResponse(t));
            }

            private void handleResponse(String t) {
                if (!TextUtils.isEmpty(t)) {
                    adConfig.enabled = true;
                }
                // With a top activity, the config goes to its splash, and inProgress stays true
                // here because in this class only onConfigLoaded and the error handler clear it.
                if (SdkConfig.getBridge().getTopActivity() != null) {
                    SdkConfig.getBridge().getTopActivity().showSplash(adConfig, new AdSecretProvider.Callback() {
                    });
                } else {
                    onConfigLoaded(adConfig, null);
                }
                AdLogHelper.logAdInfo(adConfig, t);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                logEvent(StringDecoder.decode(""), volleyError.getMessage());
                inProgress = false;
                // The first failure retries once; later failures send status 500 to the config
                // listeners.
                if (requestCount == 0) {
                    requestCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    reportIfReady();
                } else {
                    AdConfig4 adConfig = new AdConfig4();
                    adConfig.status = 500;
                    notifyConfigListeners(adConfig);
                }
            }
        });
    }

    /**
     * Applies a config from the daily report and persists it (shouldDelay true). It marks the day
     * done, notifies config listeners and clears inProgress. showAdIfNeeded runs when willShow is
     * false, or when willShow is null and the config is disabled. Example: willShow null and
     * enabled false shows; enabled true does not.
     */
    public final void onConfigLoaded(AdConfig4 config, Boolean willShow) {
        PromoManager.getInstance().markLoaded();
        AdLoadManager.getInstance().handleResponse(config);
        applyState(config.key, config.enabled, config.level, config.autoShow, true, willShow);
        markAdLoaded();
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            Attribution attribution = config.attribution;
            if (attribution != null) {
                userService.saveUserSecondAttributionTime(attribution.secondAttributionTime);
            }
        }
        notifyConfigListeners(config);
        inProgress = false;
        if (willShow != null) {
            if (!willShow) {
                SdkConfig.showAdIfNeeded();
            }
        } else {
            if (!config.enabled) {
                SdkConfig.showAdIfNeeded();
            }
        }
        AdSourceManager.requireInstance().setAdType(config.category);
        launchBridge();
        // Serializes the config with fastjson off the calling thread; loadCachedConfig parses an
        // AdConfig4 back from a preference string.
        saveConfigAsync(config);
    }

    public final void markAdLoaded() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Applies a startReport result. It writes the cache only when the config is disabled, notifies
     * ResultListeners, releases reportStarted and replays a report deferred during the request.
     */
    public final void applyConfig(AdConfig4 config, Boolean willShow) {
        AdLoadManager.getInstance().handleResponse(config);
        markAdLoaded();
        applyState(config.key, config.enabled, config.level, config.autoShow, !config.enabled, willShow);
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            Attribution attribution = config.attribution;
            if (attribution != null) {
                userService.saveUserSecondAttributionTime(attribution.secondAttributionTime);
            }
        }
        notifyListeners(config);
        reportStarted = false;
        if (pendingSync) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            reportIfReady();
        }
    }

    /**
     * A null value becomes a decoded default. A JSONException is printed, and the event is still
     * sent with whatever fields were added.
     */
    public final void logEvent(String eventType, String value) {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), eventType);
            if (value == null) {
                value = StringDecoder.decode("");
            }
            json.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdEventTracker tracker = AdEventTracker.getInstance(SdkConfig.getApplication());
        tracker.sendEvent(StringDecoder.decode(""), json);
    }

    /**
     * With a non-empty blockedIds list, a level missing from it is only logged locally. Example:
     * list ["3","5"]: level 4 is logged, level 3 is posted. A null or empty list posts every
     * level.
     */
    public void sendStatus(int level, String status) {
        Application app = SdkConfig.getApplication();
        if (app == null) {
            return;
        }
        if (adConfig != null && adConfig.blockedIds != null && !adConfig.blockedIds.isEmpty() && !adConfig.blockedIds.contains(String.valueOf(level))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdLogHelper.logTypedEvent(level, status, true, false);
            return;
        }
        JsonPostRequest request = new JsonPostRequest(app);
        request.sendStatus(level, status);
    }

    public AdConfig4 currentConfig() {
        return adConfig;
    }

    public String getAdKey() {
        return adKey;
    }

    public boolean isFlagSet() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Example: adFlag null and enabled true gives true; adFlag false overrides enabled and gives
     * false.
     */
    public boolean hasCachedFlag() {
        return adFlag != null ? adFlag : enabled;
    }

    /**
     * The bridge is launched only when hasCachedFlag is false and a bridge exists.
     */
    public final void launchBridge() {
        if (hasCachedFlag()) {
            return;
        }
        if (SdkConfig.getBridge() != null) {
            BridgeLauncher.of(SdkConfig.getBridge()).launch();
        }
    }

    /**
     * reportIfReady and checkDaily compare lastCheckTime with the current time to allow at most
     * one report per day.
     */
    public void markLoaded() {
        dailyDone = true;
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * Cached fields are read only once per instance. enabled defaults to true when absent, and
     * adFlag stays null unless its key exists. The bridge is told about a non-empty key on every
     * call.
     */
    public void init() {
        if (!prepared) {
            String value = prefs.getString(StringDecoder.decode(""));
            boolean value1 = prefs.getBoolean(StringDecoder.decode(""), true);
            adKey = value;
            enabled = value1;
            adType = prefs.getInt(StringDecoder.decode(""));
            hasAd = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                adFlag = prefs.getBoolean(StringDecoder.decode(""));
            }
            prepared = true;
        }
        if (!TextUtils.isEmpty(adKey) && SdkConfig.getBridge() != null) {
            SdkConfig.getBridge().notifyAdUrl(adKey);
        }
    }

    /**
     * Two times count as the same day when the pattern formats them to equal strings; a new
     * formatter per call means no SimpleDateFormat instance is shared between threads.
     */
    public final boolean isSameDay(long now, long last) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return dateFormat.format(now).equals(dateFormat.format(last));
    }

    /**
     * Runs on the main thread after checkDaily's delay and lets the report go ahead.
     */
    private void resetScheduled() {
        this.scheduled = false;
        reportIfReady();
    }

    /**
     * Updates the in-memory state, refreshes bids when auto-show newly turns on, and writes the
     * cache only when shouldDelay is true. An empty key is not written, so the previous cached key
     * is kept; a null willShow leaves the stored flag unchanged.
     */
    public final void applyState(String adKey, boolean enabled, int adType, boolean hasAd, boolean shouldDelay, Boolean willShow) {
        this.adKey = adKey;
        this.enabled = enabled;
        this.adType = adType;
        // Example: old hasAd false, new true, app in background: refresh now. If the app is
        // visible instead, pendingShow is set, and the next call with hasAd true made in the
        // background refreshes even if hasAd was already true.
        if (hasAd && (!this.hasAd || pendingShow)) {
            if (!SdkConfig.isAppVisible()) {
                AdBidManager.getInstance().refresh();
                pendingShow = false;
            } else {
                pendingShow = true;
            }
        }
        // Assigned after the check so that the check compares against the previous value.
        this.hasAd = hasAd;
        this.adFlag = willShow;
        if (!TextUtils.isEmpty(adKey) && SdkConfig.getBridge() != null) {
            SdkConfig.getBridge().notifyAdUrl(adKey);
        }
        // 仅在需要时写入本地缓存
        if (shouldDelay) {
            if (!TextUtils.isEmpty(adKey)) {
                prefs.putString(StringDecoder.decode(""), adKey);
            }
            prefs.putBoolean(StringDecoder.decode(""), enabled);
            prefs.putInt(StringDecoder.decode(""), adType);
            prefs.putBoolean(StringDecoder.decode(""), hasAd);
            if (willShow != null) {
                prefs.putBoolean(StringDecoder.decode(""), willShow);
            }
        }
    }

    /**
     * Only one request runs at a time, and the first failure retries once. When the SDK is already
     * ready, the parsed result is dispatched without the RemoteConfigManager override.
     */
    public final void fetchRemoteConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        JsonPostRequest request = new JsonPostRequest(SdkConfig.getApplication().getApplicationContext());
        request.postJson(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                parseResponse(object);
            }

            private void parseResponse(JSONObject object) {
                StringDecoder.decode("");
                StringDecoder.decode("");

                AdConfig4 result = ConfigParser.parseConfig(object);
                result.status = 200;

                reportEvent(StringDecoder.decode(""), result.key,
                        result.enabled, result.level, result.autoShow);

                if (SdkConfig.isReady()) {
                    dispatchAd(result);
                } else {
                    RemoteConfigManager.getInstance().request(SdkConfig.getApplication().getApplicationContext(), response -> handleResponse(result, response));
                }
            }

            private void handleResponse(AdConfig4 result, String response) {
                if (!TextUtils.isEmpty(response)) {
                    result.enabled = true;
                }
                dispatchAd(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                logEvent(StringDecoder.decode(""), volleyError.getMessage());
                if (loginCount == 0) {
                    loginCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Cleared before the retry, or the guard at the top would return at once.
                    requesting = false;
                    fetchRemoteConfig();
                } else {
                    AdConfig4 result = new AdConfig4();
                    result.status = 500;
                    notifyListeners(result);
                    requesting = false;
                }
            }
        });
    }

    /**
     * Hands the result to the top activity's splash when there is one; otherwise it applies it
     * directly.
     */
    public final void dispatchAd(AdConfig4 result) {
        if (SdkConfig.getBridge().getTopActivity() != null) {
            SdkConfig.getBridge().getTopActivity().showSplash(result, new AdSecretProvider.Callback() {
            });
        } else {
            applyResult(result, null);
        }
    }

    /**
     * Applies without writing the cache, passes extras on, notifies ResultListeners and allows the
     * next fetchRemoteConfig.
     */
    public final void applyResult(AdConfig4 result, Boolean willShow) {
        applyState(result.key, result.enabled, result.level, result.autoShow, false, willShow);
        ResultExtraHandler.handle(result.extra);
        notifyListeners(result);
        requesting = false;
    }

    /**
     * A JSONException is printed, and the event is sent with the fields added before it.
     */
    public final void reportEvent(String eventType, String key, boolean enabled, int type, boolean autoShow) {
        final JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), eventType);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), key);
            object.put(StringDecoder.decode(""), enabled);
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), autoShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        AdEventTracker tracker = AdEventTracker.getInstance(SdkConfig.getApplication());
        tracker.sendEvent(StringDecoder.decode(""), object);
    }

    /**
     * Runs the non-forced device report (false) once at a time. On error, ResultListeners get
     * status 500, reportStarted is released and a deferred report is replayed.
     */
    public final void startReport() {
        if (reportStarted) {
            return;
        }
        reportStarted = true;

        DeviceReporter reporter = new DeviceReporter(
                SdkConfig.getApplication().getApplicationContext());
        reporter.reportAsync(false, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                final AdConfig4 config = ConfigParser.parseConfig(response);
                config.status = 200;
                reportEvent(StringDecoder.decode(""), config.key,
                        config.enabled, config.level, config.autoShow);

                RemoteConfigManager.getInstance().request(SdkConfig.getApplication().getApplicationContext(), value -> handleResponse(config, value));
            }

            private void handleResponse(AdConfig4 config, String response) {
                if (!TextUtils.isEmpty(response)) {
                    config.enabled = true;
                }
                if (SdkConfig.getBridge().getTopActivity() != null) {
                    SdkConfig.getBridge().getTopActivity().showSplash(config, new AdSecretProvider.Callback() {
                    });
                } else {
                    applyConfig(config, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                logEvent(StringDecoder.decode(""), volleyError.getMessage());
                AdConfig4 result = new AdConfig4();
                result.status = 500;
                notifyListeners(result);
                reportStarted = false;
                if (pendingSync) {
                    reportIfReady();
                }
            }
        });
    }

    /**
     * Clears loginRequested as well, so a pending login is dropped once results are delivered.
     */
    public final void notifyListeners(AdConfig4 result) {
        loginRequested = false;
        if (listeners != null) {
            for (ResultListener listener : listeners) {
                listener.onResult(result);
            }
            listeners.clear();
        }
    }

    public final void addListener(ResultListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * A missing, empty or unparsable string gives null, which fetchAd turns into status -1.
     */
    public final AdConfig4 loadCachedConfig() {
        try {
            String text = prefs.getString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            return JSON.parseObject(text, AdConfig4.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void saveConfigAsync(final AdConfig4 config) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                prefs.putString(StringDecoder.decode(""), JSON.toJSONString(config));
            }
        });
    }

    /**
     * Each queued listener gets this config once, and then the list is emptied.
     */
    public final void notifyConfigListeners(AdConfig4 config) {
        if (configListeners != null) {
            for (ConfigListener listener : configListeners) {
                listener.onConfigLoaded(config);
            }
            configListeners.clear();
        }
    }

    /**
     * A null listener is ignored.
     */
    public final void addConfigListener(ConfigListener listener) {
        if (listener == null) {
            return;
        }
        if (configListeners == null) {
            configListeners = new ArrayList<>();
        }
        configListeners.add(listener);
    }
}
