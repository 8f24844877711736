/*
 * Holds one AppLogConfig in a volatile static, and each register call replaces the previous one.
 */
package unnamed;

/** Where an AppLogConfig registers when its forced logging is set: the last one registered is kept. */
public final class Tracker {
    public static volatile AppLogConfig config;

    private Tracker() {
    }

    public static void register(AppLogConfig appLogConfig) {
        config = appLogConfig;
    }
}
