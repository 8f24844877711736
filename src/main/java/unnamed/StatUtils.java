/*
 * Static helpers for statistics reporting. They create Stat records, pack a list of them into one
 * report JSON object, read a string list back out of a response object, and start named background
 * handler threads. Every method times itself and prints the elapsed milliseconds only when the
 * time exceeds a fixed large threshold. JSON keys come from StringDecoder.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @NonNull
    public static Handler createSimpleHandler(@NonNull String name) {
        long time = System.currentTimeMillis();
        // Delegates to createHandler with no callback, so this handler delivers messages only to
        // their own targets.
        Handler result = createHandler(name, null);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        long time = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread has to be started before getLooper is called so that a looper exists. The
        // thread is never quit here, so it lives until the process ends.
        handlerThread.start();
        Handler result = new Handler(handlerThread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static void logError(String log) {
        // The message itself is not written anywhere; only the elapsed-time trace remains.
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
    }

    @Nullable
    public static JSONObject buildStatJson(List<Stat> stats, long reportTime) {
        long time = System.currentTimeMillis();
        JSONObject reportJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The SDK time and report id are read once, so every stat in this batch shares them.
            long sdkTime = TimeUtil.currentTime();
            String reportId = IdGenerator.nextId();
            for (Stat stat : stats) {
                JSONObject statJson = new JSONObject();
                statJson.put(StringDecoder.decode(""), stat.eventName);
                statJson.put(StringDecoder.decode(""), stat.sessionId);
                JSONObject contentJson;
                // A Stat whose content is null or empty gets a fresh object, which matches the ""
                // that createStat stores for null content.
                if (TextUtils.isEmpty(stat.content)) {
                    contentJson = new JSONObject();
                } else {
                    // Content that is not valid JSON throws here. The catch then skips the rest of
                    // the batch, and the method returns null.
                    contentJson = new JSONObject(stat.content);
                }
                contentJson.put(StringDecoder.decode(""), reportId);
                contentJson.put(StringDecoder.decode(""), reportTime);
                contentJson.put(StringDecoder.decode(""), stat.sessionId);
                statJson.put(StringDecoder.decode(""), contentJson);
                // This is the stat's age at report time. For example, if the stat was cached at
                // 1000 and sdkTime is 4500, the value written is 3500.
                statJson.put(StringDecoder.decode(""), sdkTime - stat.statCacheTime);
                jsonArray.put(statJson);
            }
            // The array is written last, so an empty stats list still yields a report that holds
            // an empty array.
            reportJson.put(StringDecoder.decode(""), jsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode("") + e);
        }
        // This check on the key written last tells whether the try block finished. A JSONException
        // before that point makes the method return null.
        if (reportJson.has(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1731645261458L) {
                System.out.println(elapsed + "");
            }
            return reportJson;
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        List<String> result;
        if (jsonObject == null) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1731645261458L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
        // A missing array and an empty array are both treated as no result, so callers get null
        // rather than an empty list.
        if (jsonArray == null || jsonArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1731645261458L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is read as an object. A missing string field becomes "" through
            // optString rather than being skipped.
            result.add(jsonArray.optJSONObject(i).optString(StringDecoder.decode("")));
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject objContent) {
        long time = System.currentTimeMillis();
        Stat stat = new Stat();
        // Each stat gets its own newly generated id as its session id.
        stat.sessionId = IdGenerator.nextId();
        stat.eventName = eventName;
        stat.content = objContent == null ? "" : objContent.toString();
        stat.statCacheTime = TimeUtil.currentTime();
        // Both upload flags start false, so a new stat counts as neither enabled for upload nor
        // uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1731645261458L) {
            System.out.println(elapsed + "");
        }
        return stat;
    }
}
