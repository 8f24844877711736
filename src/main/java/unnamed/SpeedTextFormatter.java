/*
 * Scales a byte rate by 1024 into the largest unit of SpeedValueFormatter.UNITS that keeps it
 * under 1024, and prints it with Locale.US, so the decimal mark is a dot.
 */
package unnamed;

import java.util.Locale;

/** Writes a speed in bytes a second as text with its unit, with the given number of decimals. */
public final class SpeedTextFormatter {
    private SpeedTextFormatter() {
    }

    public static String format(double bytesPerSecond, int decimals) {
        double value = Math.max(0, bytesPerSecond);
        int unit = 0;
        // Scaling stops at GB/s, and negative input prints as 0. For example, 1536 with one
        // decimal gives "1.5 KB/s".
        while (value >= 1024 && unit < SpeedValueFormatter.UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + decimals + "f %s", value, SpeedValueFormatter.UNITS[unit]);
    }
}
