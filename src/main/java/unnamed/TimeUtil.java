/*
 * Keeps the difference between the server's clock and the device's clock, so that currentTime()
 * returns device time shifted to server time.
 */
package unnamed;

/** The server's clock: a login answer carries the server's time, and currentTime() follows it. */
public class TimeUtil {
    private static volatile long offset;
    static volatile boolean synced; // whether a server answer has given its time

    public static void saveTimeStamp(long serverTime) {
        // Zero or negative server times are ignored and the old offset stays; before any sync the
        // offset is zero. A server 1000 ms ahead gives an offset of 1000.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
            synced = true;
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }
}
