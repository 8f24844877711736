/*
 * Static, process-wide state with no synchronization or volatile; the four booleans start false
 * and the two Doubles start null until assigned.
 */
package unnamed;

/**
 * The remote switches of a bid group's price check (CustomAdLoader): which check runs, its threshold and its limit.
 * The ad server sets them; off until it does.
 */
public final class RemoteSwitches {
    public static boolean primaryEnabled;
    public static boolean secondaryEnabled;
    public static boolean tertiaryEnabled;
    public static boolean fallbackEnabled;
    public static Double threshold;
    public static Double limit;

    private RemoteSwitches() {
    }

    /** Whether any of the checks runs */
    public static boolean isEnabled() {
        // Example: with only fallbackEnabled set, this returns true even though the primary check
        // is off.
        return primaryEnabled || secondaryEnabled || tertiaryEnabled || fallbackEnabled;
    }

    public static boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public static boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public static boolean isTertiaryEnabled() {
        return tertiaryEnabled;
    }

    public static boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    /**
     * This and getLimit both return null until set; a caller unboxing to double must check first
     * or get a NullPointerException.
     */
    public static Double getThreshold() {
        return threshold;
    }

    public static Double getLimit() {
        return limit;
    }
}
