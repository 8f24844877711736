/*
 * A lazily created singleton that sends three requests through RequestManager. The first fetches
 * the eCPM config, which is stored in EcpmManage when it is non-empty. The second is the flag
 * query, whose answer goes straight to the caller. The third is a daily report, guarded by a
 * day-of-year value kept in PreferenceStore. All three run asynchronously and answer through
 * IResponse callbacks.
 */
package unnamed;

import com.rn.io.utils.EcpmManage;
import com.telravik.tool.network.response.IResponse;

import java.util.Calendar;

/**
 * Requests of the ad side: the eCPM cap config, the launch flag and the daily report.
 */
public class AdApiClient {

    private static final String REPORT_DAY_KEY = "ad_api_daily_report_day";

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile AdApiClient instance;

    public static AdApiClient getInstance() {
        if (instance == null) {
            synchronized (AdApiClient.class) {
                if (instance == null) {
                    instance = new AdApiClient();
                }
            }
        }
        return instance;
    }

    /** Fetches the eCPM cap config stored under the key and keeps it for {@link EcpmManage}. */
    public void fetchEcpmConfig(String configKey) {
        // No completion block, so the caller is not told when the fetch ends.
        requestEcpmConfig(configKey, null);
    }

    /** Fetches the eCPM cap config, then runs the block whether it came or not. */
    public void fetchEcpmConfig(Runnable done) {
        // Uses the key held in AdConfigKeys.configKey at the time of the call.
        requestEcpmConfig(AdConfigKeys.configKey, done);
    }

    private void requestEcpmConfig(String configKey, Runnable done) {
        RequestManager.request(StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), configKey)
                .execute(new IResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A null or empty answer leaves the stored config as it was.
                        if (data != null && !data.isEmpty()) {
                            EcpmManage.INSTANCE.saveEcpmConfig(data);
                        }
                        // done runs on success and on failure alike, so a caller waiting on it
                        // goes on either way.
                        if (done != null) {
                            done.run();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }

    /** Asks whether the tool launch is pending. */
    public <T> void queryFlag(IResponse<T> response) {
        RequestManager.request(StringDecoder.decode("")).execute(response);
    }

    /** Sends the day's report once a day. */
    public void sendDailyReport() {
        // Compares only the day of the year (1 to 366); the default of -1 never matches, so the
        // first run always sends.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (PreferenceStore.getInt(REPORT_DAY_KEY, -1) == today) {
            return;
        }
        RequestManager.request(StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), PrefsStore.getCachedValue())
                .execute(new IResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The day is saved only on success, so after a failed report the next call
                        // on the same day tries again.
                        PreferenceStore.putInt(REPORT_DAY_KEY, today);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
