/*
 * Returns a two-element array with the figure at index 0 and the unit at index 1, scaling by 1024
 * until the figure is below 1024 or the unit is GB/s.
 */
package unnamed;

import java.util.Locale;

/** Splits a speed in bytes a second into a figure with one decimal and its unit (B/s, KB/s, MB/s, GB/s). */
public final class SpeedValueFormatter {
    static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    private SpeedValueFormatter() {
    }

    public static String[] formatSpeed(Long bytesPerSecond) {
        // bytesPerSecond must not be null, since unboxing it would throw NullPointerException, and
        // negatives clamp to 0. For example, 2621440 / 1024 / 1024 = 2.5, which gives {"2.5",
        // "MB/s"}.
        double value = Math.max(0, bytesPerSecond);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }
}
