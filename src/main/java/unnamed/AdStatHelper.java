/*
 * Writes one boolean under a fixed key in a named preference store; nothing in this class reads it
 * back.
 */
package unnamed;

import android.content.Context;

/**
 * 激励视频的统计状态：本次展示是否仍在统计（摇一摇检测）中
 */
public class AdStatHelper {
    private static final String STORE_NAME = "ad_stat";
    private static final String KEY_TRACKING = "tracking";

    private final PreferenceStore2 store;

    public AdStatHelper(Context context) {
        this.store = new PreferenceStore2(context, STORE_NAME);
    }

    public void setTracking(boolean tracking) {
        store.putBoolean(KEY_TRACKING, tracking);
    }
}
