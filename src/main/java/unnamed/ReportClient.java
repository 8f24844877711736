/*
 * Sends fire-and-forget reports: every public method starts from newRequest, adds its own
 * parameters and queues the request through RequestManager. Its callback drops both success and
 * failure. The static flag set by setFlag is read when each request is built, so a change affects
 * only later requests, from any instance.
 */
package unnamed;

import android.content.Context;

import com.calvevan.major.base.utils.CommonApp;
import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * 上报客户端：把事件与状态上报到上报接口（结果不回传给调用方）
 */
public class ReportClient {

    // 上报接口地址
    public static final String REPORT_URL = StringDecoder.decode("");

    private static volatile ReportClient instance;
    // 最近一次由服务器配置下发的开关，随每次上报带上
    private static volatile boolean flag;

    private final Context context;

    /**
     * Keeps the application context rather than the one passed, so the client holds no activity;
     * getInstance builds its instance from CommonApp's context.
     */
    public ReportClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient(CommonApp.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public static void setFlag(boolean enabled) {
        flag = enabled;
    }

    /**
     * 状态上报：IP变化（ipChanged）、激励视频关闭（rewardClosed）及是否获得奖励（rewarded）等
     */
    public void report(Boolean flagA, String textA, Boolean ipChanged, Boolean rewarded,
                       Boolean flagB, Boolean rewardClosed, String textB, String textC) {
        newRequest()
                .addParam("flagA", flagA)
                .addParam("textA", textA)
                .addParam("ipChanged", ipChanged)
                .addParam("rewarded", rewarded)
                .addParam("flagB", flagB)
                .addParam("rewardClosed", rewardClosed)
                .addParam("textB", textB)
                .addParam("textC", textC)
                .execute(IGNORE);
    }

    /**
     * 事件上报
     */
    public void send(Context context, String event, JSONObject extra) {
        // The context argument is not used: the package name comes from the client's own context.
        // A null extra is sent as a null parameter.
        newRequest()
                .addParam("event", event)
                .addParam("extra", extra != null ? extra.toString() : null)
                .execute(IGNORE);
    }

    public static void report(String deviceId, String message) {
        getInstance().newRequest()
                .addParam("deviceId", deviceId)
                .addParam("message", message)
                .execute(IGNORE);
    }

    public static void sendRequest(boolean enabled, String message) {
        getInstance().newRequest()
                .addParam("enabled", enabled)
                .addParam("message", message)
                .execute(IGNORE);
    }

    /**
     * packageName and flag are added first, and the params map keeps insertion order, so a caller
     * that adds either key again replaces its value in place.
     */
    private RequestBuilder newRequest() {
        return RequestManager.request(REPORT_URL)
                .addParam("packageName", context.getPackageName())
                .addParam("flag", flag);
    }

    /**
     * Because it is an anonymous IResponse<String>, RequestBuilder hands the raw body through
     * unparsed, so a reply that is not JSON raises no failure.
     */
    private static final IResponse<String> IGNORE = new IResponse<String>() {
        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onFailure(String code, String msg) {
        }
    };
}
