package unnamed;

/** The server's clock: the offset from the last server timestamp the app saw, added to the local time. */
public final class TimeUtil {
    private static volatile long serverOffset;

    private TimeUtil() {
    }

    public static void saveTimeStamp(long serverTime) {
        if (serverTime > 0) {
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis() + serverOffset;
    }
}
