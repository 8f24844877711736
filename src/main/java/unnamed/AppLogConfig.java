/*
 * Gathers the settings of one logging client in public fields with starting values, which the rest
 * of the code reads through getters. Only appId is fixed at construction; every other field can be
 * written directly or through the few setters, most of which return this for chaining. No getter
 * checks or copies anything: objects and collections come back as the very references the fields
 * hold. Many flags look alike but are separate fields, so each getter reads exactly one of them.
 */
package unnamed;

import android.accounts.Account;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

/**
 * Application configuration holder. Several setters return this for chaining.
 */
public class AppLogConfig {

    /**
     * A check over an array of strings; the config only stores it, and getValidator hands it back
     * unchanged.
     */
    public interface Validator {
        boolean validate(@NonNull String[] values);
    }

    /**
     * Fields without an initializer start at Java defaults (null references, false flags, zero
     * numbers) until a caller assigns them.
     */
    public String deviceId;
    public boolean enableLogging;
    public HeaderMap headers;
    public LogTarget sessionTracker;
    public boolean ready;
    public int pollInterval;
    public String authToken;
    public String userAgent;
    public HttpRequester requester;
    public String versionName;
    public boolean debugMode;
    public String cookie;
    public String channel;
    public Reporter reporter;
    public String packageName;
    public String databasePath;
    public String versionCode;
    public SSLSocketFactory sslSocketFactory;
    public String tokenSalt;
    public String locale;
    public MetricsSnapshot metrics;
    public Map<String, Object> params;
    public String hashSeed;
    public boolean tokenValid;
    public String buildId;
    public int retryBudget;
    public TimeoutPolicy timeoutPolicy;
    public int retryLimit;
    public Account account;
    public String language;
    public boolean legacyMode;
    public List<String> sources;
    public boolean showDialog;
    /**
     * From here fields carry explicit starting values. Only a few fields have setters, so the rest
     * change only through a direct field write.
     */
    public boolean verifyOnLoad = true;
    public boolean useCache = false;
    public int retries = 0;
    public boolean autoReport = true;
    public boolean persistent = false;
    public boolean allowRetry = true;
    public boolean trackingEnabled = true;
    public boolean loggingEnabled = true;
    public boolean batchMode = true;
    public boolean encrypted = true;
    public boolean crashReport = false;
    public boolean strictMode = false;
    public boolean debugFlag = false;
    public boolean secureMode = false;
    public boolean useHttp2 = false;
    public boolean keepAlive = true;
    /**
     * Null until assigned, so getValidator may return null.
     */
    public Validator validator = null;
    /**
     * Both start null and stay readable through the deprecated getters below.
     */
    @Deprecated
    public String legacyKey = null;
    @Deprecated
    public String legacyToken = null;
    public boolean cacheFirst = true;
    public boolean verifyHost = false;
    public boolean diagnostics = false;
    public boolean cacheEnabled = true;
    public boolean fastPath = true;
    public boolean preload = true;
    public boolean sessionActive = false;
    public boolean logVerbose = false;
    public boolean forceLogging = false;
    public boolean gzipCompress = false;
    public boolean remoteEnabled = false;
    public boolean autoRefresh = true;
    /**
     * maxRetries starts at 6, while retries, retryLimit and retryBudget start at 0 and are
     * separate counts.
     */
    public int maxRetries = 6;
    public boolean adTracking = true;
    public boolean strictVerify = false;
    /**
     * Value is in milliseconds: the default of 2000 is two seconds.
     */
    public int connectTimeoutMs = 2000;
    public int retryDelay = 0;
    public Map<String, String> customHeaders = null;
    public boolean reportEnabled = true;
    public boolean uploadEnabled = true;
    public boolean streamResults = true;
    public boolean autoStart = true;
    /**
     * The reference is final, but getAllowedHosts hands out this same set, so callers can add or
     * remove hosts in place.
     */
    public final Set<String> allowedHosts = new HashSet<>(4);
    /**
     * Final and set only by the constructor, so getAppId and the database fallback name always see
     * the same id for this object.
     */
    public final String appId;
    public String appName;

    /**
     * appId cannot change after construction; appName stays writable through its public field.
     */
    public AppLogConfig(@NonNull String appId, @NonNull String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    /**
     * Null until versionCode is written; no setter fills it, and it is a String, unlike the int
     * from AppInfo.getVersionCode.
     */
    public String getVersionCode() {
        return this.versionCode;
    }

    /**
     * Reads loggingEnabled, which starts true; isEnableLogging reads the separate enableLogging
     * field, which starts false, and forceLogging is a third flag.
     */
    public boolean isLoggingEnabled() {
        return this.loggingEnabled;
    }

    @Deprecated
    public String getLegacyToken() {
        return this.legacyToken;
    }

    /**
     * Returns 6 until maxRetries is written directly, since no setter writes it.
     */
    public int getMaxRetries() {
        return this.maxRetries;
    }

    /**
     * Writes retries, which getRetryCount reads; maxRetries, retryLimit and retryBudget are
     * separate fields left unchanged.
     */
    @NonNull
    public AppLogConfig setRetryCount(int retryCount) {
        this.retries = retryCount;
        return this;
    }

    @NonNull
    public AppLogConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * The int goes through TimeoutPolicy.fromValue, and that result is stored rather than the raw
     * int.
     */
    public AppLogConfig setTimeoutPolicy(int policy) {
        this.timeoutPolicy = TimeoutPolicy.fromValue(policy);
        return this;
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh;
    }

    public boolean isDebugFlag() {
        return this.debugFlag;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Starts null; setVersionName replaces it only with non-empty text, so once set it can be
     * changed through the setter but not cleared.
     */
    public String getVersionName() {
        return this.versionName;
    }

    /**
     * Registers this config with Tracker on every call, before the flag changes, whether enabling
     * or disabling. Returns void, so it cannot be chained.
     */
    public void setForceLogging(boolean enable) {
        Tracker.register(this);
        this.forceLogging = enable;
    }

    public boolean isSessionActive() {
        return this.sessionActive;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public int getRetryBudget() {
        return this.retryBudget;
    }

    public boolean isAdTracking() {
        return this.adTracking;
    }

    public boolean isAutoReport() {
        return this.autoReport;
    }

    public boolean isShowDialog() {
        return this.showDialog;
    }

    /**
     * Chainable; encrypted starts true, so a call with false is needed to turn it off.
     */
    public AppLogConfig setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }

    public String getHashSeed() {
        return this.hashSeed;
    }

    public boolean isEnableLogging() {
        return this.enableLogging;
    }

    public boolean isAllowRetry() {
        return this.allowRetry;
    }

    public String getCookie() {
        return this.cookie;
    }

    public Account getAccount() {
        return this.account;
    }

    public boolean isDiagnostics() {
        return this.diagnostics;
    }

    public boolean isUseHttp2() {
        return this.useHttp2;
    }

    /**
     * Null until packageName is assigned; it is not read from the device here.
     */
    public String getPackageName() {
        return this.packageName;
    }

    @Deprecated
    public String getLegacyKey() {
        return this.legacyKey;
    }

    public int getConnectTimeoutMs() {
        return this.connectTimeoutMs;
    }

    /**
     * strictMode, strictVerify and verifyHost all start false while verifyOnLoad starts true; each
     * getter reads only its own field.
     */
    public boolean isStrictMode() {
        return this.strictMode;
    }

    public Set<String> getAllowedHosts() {
        return this.allowedHosts;
    }

    /**
     * useCache starts false, while cacheEnabled and cacheFirst are separate flags that start true;
     * nothing here ties them together.
     */
    public boolean isUseCache() {
        return this.useCache;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Returns the live map, or null while params is unassigned.
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * The field has no initializer, so this is null until sources is assigned.
     */
    @Nullable
    public List<String> getSources() {
        return this.sources;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public int getRetryDelay() {
        return this.retryDelay;
    }

    public boolean isGzipCompress() {
        return this.gzipCompress;
    }

    /**
     * Null until setTimeoutPolicy runs, since the field has no initializer.
     */
    public TimeoutPolicy getTimeoutPolicy() {
        return this.timeoutPolicy;
    }

    public boolean isSecureMode() {
        return this.secureMode;
    }

    /**
     * trackingEnabled and adTracking are separate flags, both true at first.
     */
    public boolean isTrackingEnabled() {
        return this.trackingEnabled;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean isRemoteEnabled() {
        return this.remoteEnabled;
    }

    public Validator getValidator() {
        return this.validator;
    }

    /**
     * Null until headers is assigned; no setter here writes it.
     */
    public HeaderMap getHeaders() {
        return this.headers;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in a chain.
     */
    public void setAllowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    /**
     * Null or empty input is ignored and the previous version name is kept; the object is still
     * returned for chaining.
     */
    public AppLogConfig setVersionName(String versionName) {
        if (!TextUtils.isEmpty(versionName)) {
            this.versionName = versionName;
        }
        return this;
    }

    public boolean isStreamResults() {
        return this.streamResults;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public int getPollInterval() {
        return this.pollInterval;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    public boolean isUploadEnabled() {
        return this.uploadEnabled;
    }

    public boolean isFastPath() {
        return this.fastPath;
    }

    public boolean isTokenValid() {
        return this.tokenValid;
    }

    /**
     * reportEnabled, autoReport and crashReport are separate flags; only crashReport starts false.
     */
    public boolean isReportEnabled() {
        return this.reportEnabled;
    }

    // Always null in this configuration.
    public ParamHolder getExtraParams() {
        return null;
    }

    public boolean isLegacyMode() {
        return this.legacyMode;
    }

    /**
     * Null unless assigned; the config never builds a factory itself.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    // Falls back to a database name derived from the app id.
    public String getDatabasePath() {
        // Null and empty paths both take the fallback. The fallback is rebuilt on every call and
        // never stored, so databasePath stays empty and a different appId gives a different name.
        if (TextUtils.isEmpty(this.databasePath)) {
            // Two configs with the same appId and no path of their own get the same database name.
            return DigestUtil.digest(appId) + "@bd_tea_agent.db";
        }
        return this.databasePath;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isVerifyHost() {
        return this.verifyHost;
    }

    public MetricsSnapshot getMetrics() {
        return this.metrics;
    }

    /**
     * Like the other object getters, returns the field's reference as it is, null until a caller
     * assigns one.
     */
    public HttpRequester getRequester() {
        return this.requester;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isCacheFirst() {
        return this.cacheFirst;
    }

    /**
     * Sets debugFlag, read by isDebugFlag; debugMode is a separate flag written by setDebugMode.
     */
    public AppLogConfig setDebug(boolean debug) {
        this.debugFlag = debug;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public boolean isCrashReport() {
        return this.crashReport;
    }

    public LogTarget getSessionTracker() {
        return this.sessionTracker;
    }

    public int getRetryCount() {
        return this.retries;
    }

    public boolean isBatchMode() {
        return this.batchMode;
    }

    public boolean isStrictVerify() {
        return this.strictVerify;
    }

    public boolean isForceLogging() {
        return this.forceLogging;
    }

    public String getTokenSalt() {
        return this.tokenSalt;
    }

    public String getBuildId() {
        return this.buildId;
    }

    public boolean isPreload() {
        return this.preload;
    }

    public boolean isVerifyOnLoad() {
        return this.verifyOnLoad;
    }

    /**
     * Null until assigned; this String map is separate from the HeaderMap that getHeaders returns.
     */
    public Map<String, String> getCustomHeaders() {
        return this.customHeaders;
    }
}
