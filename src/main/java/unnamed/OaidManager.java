/*
 * Obtains the device OAID, caches it in a preference store and passes it to SdkConfig and
 * PromoManager. loadOaid is the entry point: a cached ID is applied at once and followed by one
 * silent refresh, a device marked restricted skips the visible request, and otherwise a timed
 * visible request runs through fetchOaid. fetchOaid uses MiitHelper or SdkInitializer, depending
 * on the ad config; both callbacks either only store the ID (silent) or report it and apply it
 * (visible). sendReport times the request from the static requestStartTime, clears that time, and
 * sends one analytics event, persisting the reported and restricted flags that the constructor
 * reads back.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyridor.yun.common.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile OaidManager instance;
    /**
     * -1 means no visible request is in flight; loadOaid sets it and sendReport resets it.
     */
    public static long requestStartTime = -1L;

    public String oaid;
    public PreferenceStore2 prefs;
    public boolean restricted;
    public boolean reported;
    /**
     * Guards loadOaidOnce for this instance only; unlike reported and restricted it is not
     * persisted.
     */
    public boolean hasRequested = false;


    /**
     * Restores the cached ID and both flags, so a restricted or already reported state survives a
     * restart.
     */
    public OaidManager(Context context) {
        String oaidKey = StringDecoder.decode("");
        prefs = new PreferenceStore2(context, StringDecoder.decode(""));
        oaid = prefs.getString(oaidKey);

        String reportedKey = StringDecoder.decode("");
        reported = prefs.getBoolean(reportedKey, false);

        String restrictedKey = StringDecoder.decode("");
        restricted = prefs.getBoolean(restrictedKey, false);
    }

    /**
     * Only the context from the first call builds the instance; later contexts are ignored here.
     */
    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    public void loadOaid(Context context, Runnable onFinish) {
        // 如果有oaid， 使用oaid, 上报 oaid不为空
        if (!TextUtils.isEmpty(oaid)) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("") + oaid;

            // The cached ID is applied first, so onFinish runs without waiting; the silent refresh
            // after it never calls onFinish.
            applyOaid(oaid, onFinish);
            loadOaidOnce(context);
            return;
        }

        // 如果上次需要授权，直接加载并跳过这次的加载
        if (restricted) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");

            // On this path onFinish is not run; PromoManager is only told the OAID step ended with
            // 4.
            PromoManager.getInstance().scheduleAdChecks(4);
            loadOaidOnce(context);
            return;
        }
        // A visible request is already running, so this call returns and its onFinish is dropped.
        if (requestStartTime != -1L) {
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        fetchOaid(context, false, onFinish);
    }

    public final void fetchOaid(final Context context, final boolean silently, final Runnable onFinish) {
        AdConfigHolder adConfigHolder = SdkConfig.getAdConfig();
        // Since isSdkDisabled returns false, the MiitHelper branch is taken only when the ad
        // config or its default splash ID is missing.
        if (isSdkDisabled() || adConfigHolder == null || TextUtils.isEmpty(adConfigHolder.getDefaultSplashId())) {
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            // 对机型进行判断, 不支持oaid
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                // Silent requests never report, so requestStartTime and the one-time event are
                // left to visible requests.
                if (!silently) {
                    sendReport(context, 1008611, "");
                    PromoManager.getInstance().scheduleAdChecks(4);
                }
                return;
            }
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.Callback() {
                @Override
                public void onProgress(int progress) {
                    if (!silently) {
                        sendReport(context, progress, "");
                        PromoManager.getInstance().scheduleAdChecks(4);
                    }
                }

                @Override
                public void onIdReady(@NonNull String oaid) {
                    // A silent result only refreshes the stored ID; a visible one also reports
                    // success with code 200 and runs onFinish through applyOaid.
                    if (silently) {
                        // secondly request
                        SdkConfig.saveOaid(oaid); // AdSdk
                        OaidManager.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        // firstly request;
                        sendReport(context, 200, oaid);
                        applyOaid(oaid, onFinish);
                    }
                }
            });
            miitHelper.start(context);
        } else {
            SdkInitializer.Callback2 callback = new SdkInitializer.Callback2() {
                @Override
                public void onProgress(int code) {
                    if (!silently) {
                        sendReport(context, code, "");
                        PromoManager.getInstance().scheduleAdChecks(4);
                    }
                }

                @Override
                public void onIdReady(@NonNull String oaid) {
                    // Same split as the MiitHelper callback: silent stores, visible reports and
                    // applies.
                    if (silently) {
                        // secondly request
                        SdkConfig.saveOaid(oaid); // AdSdk
                        OaidManager.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        // firstly request;
                        sendReport(context, 200, oaid);
                        applyOaid(oaid, onFinish);
                    }
                }

            };
            SdkInitializer initializer = new SdkInitializer(callback);
            initializer.start(context, adConfigHolder.getDefaultSplashId());
        }
    }

    /**
     * Tells PromoManager that the OAID step is done (its device report waits for it):
     * OAID申请成功：3
     * OAID申请被限制或失败：4
     */
    public final void applyOaid(String oaid, Runnable onFinish) {
        // The ID reaches SdkConfig before onFinish runs and before PromoManager is told with code
        // 3.
        SdkConfig.saveOaid(oaid); // AdSdk
        if (onFinish != null) {
            onFinish.run();
        }

        // 更新oaid到PreferenceStore
        String oaidKey = StringDecoder.decode("");
        prefs.putString(oaidKey, oaid);

        // 获取oaid后， 通知 PromoManager
        PromoManager.getInstance().scheduleAdChecks(3);
    }

    /**
     * Starts at most one silent fetch per instance, whatever path loadOaid took.
     */
    public final void loadOaidOnce(Context context) {
        if (hasRequested) {
            return;
        }
        hasRequested = true;
        fetchOaid(context, true, null);
    }


    public final void sendReport(Context context, int code, String oaid) {
        // Example: a request started at 10000 ms and reported at 10350 ms gives a duration of 350.
        long duration = SystemClock.elapsedRealtime() - requestStartTime;
        String tag = StringDecoder.decode("");
        String logMsg = StringDecoder.decode("")
                + duration + StringDecoder.decode("") + code + StringDecoder.decode("") + oaid;
        // Cleared before the reported check, so a later loadOaid can start a new request even
        // after the event was sent.
        requestStartTime = -1L;

        if (reported) {
            return;
        }
        final JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), duration);
            // Only code 200 counts as success; every other code goes into the failure branch with
            // a reason.
            props.put(StringDecoder.decode(""), code == 200);
            if (code != 200) {
                String reason = StringDecoder.decode("");
                // Codes not listed here keep the default reason.
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                props.put(StringDecoder.decode(""), reason);
            } else {
                props.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsApi.getInstance()
                .trackEvent(StringDecoder.decode(""), props);

        // 上报过
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // 受限
        if (code == 500 && DeviceInfoHelper.isNetworkConnected(context)) {
            restricted = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Returns false, so fetchOaid's branch depends only on the ad config.
     */
    public final boolean isSdkDisabled() {
        return false;
    }
}
