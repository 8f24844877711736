/*
 * Checks whether two millisecond timestamps fall on the same calendar day in the device's default
 * time zone.
 */
package unnamed;

import java.util.Calendar;

/** Compares a saved time with now for the daily counters: they start again when the day has changed. */
public class TimeExpiryChecker {

    /** Whether the two times fall on the same calendar day (callers reset their counts when they do not). */
    public static boolean isExpired(long time, long otherTime) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(otherTime);
        // Compares the year and the day of the year, so 23:59 and 00:01 of the next day give
        // false, and so does the same date in different years.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
