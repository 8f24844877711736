/*
 * Backed by a concurrent map from key to a copy of its labels: recordShow adds an entry and
 * isAllowed consumes it, so each registration lets one playback through.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频广告的展示登记：展示前按键登记（带它的标签），开播时取出，确认这次播放是本应用发起的展示。
 */
public final class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();
    private final Map<String, List<String>> shows = new ConcurrentHashMap<>();

    private AdManagerHolder() {
    }

    public static AdManagerHolder getInstance() {
        return INSTANCE;
    }

    /** 展示前登记 */
    public void recordShow(String key, List<String> labels) {
        if (key != null) {
            // The labels are copied, so later changes to the caller's list do not show here; a
            // null list becomes empty, and a second record under the same key replaces the first.
            shows.put(key, labels != null ? new ArrayList<>(labels) : new ArrayList<>());
        }
    }

    /** 取出 key 的登记：登记过为 true */
    public boolean isAllowed(String key) {
        // remove makes the check one-shot: a second call with the same key returns false.
        return key != null && shows.remove(key) != null;
    }

    /** 标签 label 是否为 value */
    public boolean checkFlag(String label, String value) {
        // Does not use the map; TextUtils.equals is also true for two nulls.
        return TextUtils.equals(label, value);
    }

    /** 还有登记了却没开播的展示 */
    public boolean buildError() {
        return !shows.isEmpty();
    }
}
