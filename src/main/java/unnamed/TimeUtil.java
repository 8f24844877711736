package unnamed;

/** The server's clock: a login answer carries the server's time, and currentTime() follows it. */
public class TimeUtil {
    private static volatile long offset;

    public static void saveTimeStamp(long serverTime) {
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }
}
