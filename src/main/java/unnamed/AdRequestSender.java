/*
 * Lazily created singleton that puts each call's arguments, in order, into a JSON array and hands
 * its text to SdkConfig.send with the application context. The public calls differ only in what
 * they place in the array, so the receiver reads values by position.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;

import java.util.Arrays;
import java.util.Map;

/** Reports the app's ad requests and impressions to the SDK's server. */
public class AdRequestSender {
    private static AdRequestSender instance;
    public final Context context;

    public AdRequestSender(Context context) {
        // Keeping the application context rather than the one passed in stops the singleton from
        // holding an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequestSender(context);
        }
        return instance;
    }

    public void requestAd(String adCode, String adType, String adSize, int count, Map<String, Object> options) {
        send(adCode, adType, adSize, count, options);
    }

    public void requestAdWithMap(XYAdRequest request, String adCode, String adName, int count, Map<String, Object> options,
                                 Map<String, Object> params) {
        // A null request puts null in the first slot instead of dropping it, so the later values
        // keep their positions.
        send(request != null ? request.getPositionId() : null, adCode, adName, count, options, params);
    }

    public void reportImpression(int status, String requestId, String adCode, String adType, String error) {
        send(status, requestId, adCode, adType, error);
    }

    /**
     * Each argument becomes one array element in order; a Map argument becomes a nested JSON
     * object inside the array.
     */
    private void send(Object... values) {
        SdkConfig.send(context, JSON.toJSONString(Arrays.asList(values)));
    }
}
