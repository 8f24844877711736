/*
 * Tracks activity lifecycle events and sends one analytics event whenever an activity starts after
 * more than the timer's interval has passed since the last activity pause. onActivityPaused writes
 * the pause time into timer, and isIntervalElapsed reads it back to compare against the current
 * clock. When the check passes, onActivityStarted stores a formatted time in preferences if no id
 * is stored yet, switches flagStore off, and sends the event. The event carries hasReported and
 * the activity class name. The other callbacks do nothing but time their own empty bodies.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final String KEY_NAME = StringDecoder.decode("");
    /**
     * Sent as false in the first event of this instance and true in every later one, because it is
     * set only after trackEvent returns and nothing shown resets it.
     */
    public boolean hasReported = false;
    /**
     * Holds the id that recordInstallTime writes once and never overwrites while it is non-empty.
     */
    public IdStore preferences = new IdStore();
    /**
     * Cleared on every start that passes the interval check, and only if it is currently enabled.
     */
    public SettingsHolder flagStore = new SettingsHolder();
    /**
     * Written in onActivityPaused and read in isIntervalElapsed, so the interval is measured from
     * the most recent pause of any activity.
     */
    public ElapsedTimer timer = new ElapsedTimer();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();

        try {
            if (isIntervalElapsed()) {
                // Runs before the event is built, so an empty id is filled in even if building or
                // sending the event later fails.
                recordInstallTime();
                if (flagStore.getEnabled()) {
                    flagStore.setEnabled(false);
                }

                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), hasReported);
                try {
                    // This put has its own catch, so a failure here only drops the class name and
                    // the event is still sent.
                    params.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception ignore) {
                }

                AnalyticsApi.getInstance().trackEvent(StringDecoder.decode(""), params);
                hasReported = true; // 标记已报告，避免重复
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();

        // 记录应用进入后台的时间
        timer.mark(System.currentTimeMillis());

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }

    public final boolean isIntervalElapsed() {
        long startTime = System.currentTimeMillis();

        boolean intervalElapsed;

        long now = System.currentTimeMillis();
        long minTime = 946656000000L;
        // Raises the current time to at least minTime, so a device clock set earlier than minTime
        // is measured as minTime.
        long clampedNow = Math.max(now, minTime);
        long lastTime = timer.getLastTime();
        long timeSinceLast = clampedNow - lastTime;
        long interval = timer.getInterval();
        // 检查当前时间与上次记录的时间间隔是否超过设定的间隔
        if (Math.abs(timeSinceLast) > interval) {
            intervalElapsed = true;
        }
        else
            intervalElapsed = false;
        String result = StringDecoder.decode("");
        result += intervalElapsed;

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
        return intervalElapsed;
    }


    /**
     * 尚未保存时，保存格式化后的当前时间
     *
     */
    public final void recordInstallTime() {
        long startTime = System.currentTimeMillis();

        // TextUtils.isEmpty treats both null and "" as missing, so the time is written only on the
        // first qualifying start and kept afterwards.
        if (TextUtils.isEmpty(preferences.getId())) {
            String currentTime = DateFormatter.formatDate(System.currentTimeMillis(), StringDecoder.decode(""));
            preferences.setId(currentTime);
        }
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1731645259434L) {
            System.out.println(elapsed + "");
        }
    }



}
