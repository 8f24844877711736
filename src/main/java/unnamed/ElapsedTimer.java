/*
 * Stores only the last time passed to mark; lastTime is 0 until mark is called. INTERVAL is 30
 * seconds in milliseconds and is shared by every instance.
 */
package unnamed;

/** When the app last went to the background, and how long it may stay there before a start counts as new. */
public class ElapsedTimer {
    public static final long INTERVAL = 30 * 1000L;

    public long lastTime;

    public void mark(long time) {
        lastTime = time;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getInterval() {
        return INTERVAL;
    }
}
