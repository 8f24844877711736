/*
 * Keeps a count of distinct calendar days in a named preference store. recordDay compares today's
 * number with the last one stored, and only when they differ does it store the new number and add
 * one to the count. The tracker is a lazily built singleton.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

/**
 * Counts the days the app was used.
 */
public class CalendarTracker {

    private static final String STORE = "calendar_tracker";
    private static final String LAST_DAY_KEY = "last_day";
    private static final String DAY_COUNT_KEY = "day_count";

    private static volatile CalendarTracker instance;

    private final PreferenceStore2 store;

    private CalendarTracker(Context context) {
        store = new PreferenceStore2(context.getApplicationContext(), STORE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static CalendarTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (CalendarTracker.class) {
                // Checked again under the lock so two racing threads build only one tracker;
                // volatile makes the finished instance visible to other threads.
                if (instance == null) {
                    instance = new CalendarTracker(context);
                }
            }
        }
        return instance;
    }

    /** Counts today once. */
    public void recordDay() {
        Calendar now = Calendar.getInstance();
        // The day of year never exceeds 366, so year*1000 plus it is unique per day: day 45 of
        // year Y gives Y*1000+45.
        int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (store.getInt(LAST_DAY_KEY) != day) {
            store.putInt(LAST_DAY_KEY, day);
            store.putInt(DAY_COUNT_KEY, store.getInt(DAY_COUNT_KEY) + 1);
        }
    }
}
