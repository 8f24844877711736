/*
 * Keeps a per-day splash display count in PreferenceStore, resetting it when the stored day of the
 * year changes, and stores the page of the latest display.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * Counts the splash displays of the day and remembers the page of the last one.
 */
public class AdDisplayRecorder {

    private static final String COUNT_KEY = "ad_display_count";
    private static final String DAY_KEY = "ad_display_day";
    private static final String PAGE_KEY = "ad_display_page";

    public static void recordDisplay(Activity activity) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The -1 default never equals a day of the year (1 to 366), so the first call ever resets
        // the count to 0 and then raises it to 1.
        if (PreferenceStore.getInt(DAY_KEY, -1) != today) {
            PreferenceStore.putInt(DAY_KEY, today);
            PreferenceStore.putInt(COUNT_KEY, 0);
        }
        PreferenceStore.putInt(COUNT_KEY, PreferenceStore.getInt(COUNT_KEY, 0) + 1);
        PreferenceStore.putString(PAGE_KEY, Locator.getPageName(activity));
    }
}
