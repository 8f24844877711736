/*
 * Adds up the running time of a named event across start and pause pairs. start records a
 * timestamp. pause adds the span since that timestamp to pausedTotal and resets startTime to -1,
 * so a second pause without a new start adds nothing. The logger may be null, and logging is then
 * skipped.
 */
package unnamed;

import android.os.SystemClock;

public class DurationTracker {
    public final Logger2 logger;
    public final String name;
    public long startTime;
    public long pausedTotal;
    public DurationTracker(Logger2 logger, String name) {
        // A startTime of -1 means not running, so pause's positive-start check ignores the call.
        startTime = -1L;
        pausedTotal = 0L;
        this.logger = logger;
        this.name = name;
    }
    public void start(long startTime){
        this.startTime = startTime;
        Logger2 logger = this.logger;
        if (logger != null) {
            logger.log(4, "[DurationEvent:{}] Start at:{}", new Object[]{this.name, Long.valueOf(startTime)});
        }
    }
    // adds the time since start to the running total; a pause time not after the start falls back to now
    public void pause(long pauseTime) {
        if (pauseTime > 0 && startTime > 0) {
            Logger2 logger = this.logger;
            if (logger != null) {
                logger.log(4, "[DurationEvent:{}] Pause at:{}", new Object[]{this.name, Long.valueOf(pauseTime)});
            }
            pausedTotal += (pauseTime > startTime ? pauseTime : SystemClock.elapsedRealtime()) - startTime;
            startTime = -1;
        }
    }
}
