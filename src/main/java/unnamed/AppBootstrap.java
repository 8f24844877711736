/*
 * Keeps the server's reward-video limit config as one JSON string in a named preference store, and
 * answers from it whether limits apply and whether a placement is on the white list. Each check
 * reads the store again, so a newly saved config counts from the next call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calvevan.major.base.utils.CommonApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 激励视频展示限制的配置：服务端下发后存在本地（白名单广告位、每日上限、摇一摇检测等）。
 * 没有存下配置时限制不启用。
 */
public final class AppBootstrap {
    private static final String STORE_NAME = "reward_video_limit";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_WHITE_LIST = "white_list";

    private AppBootstrap() {
    }

    /** 存下的限制配置（JSON），没有时为空串 */
    public static String getCachedValue(Context context) {
        return new PreferenceStore2(context, STORE_NAME).getString(KEY_CONFIG);
    }

    public static boolean isEnabled() {
        // Limits are on exactly when a non-empty config string is stored.
        return !TextUtils.isEmpty(getCachedValue(CommonApp.getInstance().getContext()));
    }

    /** 广告位是否在受限的白名单里 */
    public static boolean isInWhiteList(String placementId) {
        String config = getCachedValue(CommonApp.getInstance().getContext());
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            // A config without a white_list array, or one that fails to parse (caught below),
            // makes every placement report false.
            JSONArray ids = new JSONObject(config).optJSONArray(KEY_WHITE_LIST);
            if (ids == null) {
                return false;
            }
            for (int i = 0; i < ids.length(); i++) {
                if (TextUtils.equals(ids.optString(i), placementId)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 当天的计数键，形如 20240131 */
    public static String formatNow() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. Month and day each stay under 100, so the
        // three parts never overlap and the number grows from one day to the next.
        int day = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(day);
    }
}
