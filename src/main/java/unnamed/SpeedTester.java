/*
 * Samples the total received and sent byte counters from TrafficStats on a Handler bound to the
 * main looper. start records the baseline counters and time, then posts the sampler. The sampler
 * reports each interval's rates, reposts itself until count reads are done, and then reports the
 * averages over the measured elapsed time. The start, last and samples fields carry state between
 * sampler runs. Instances come from SpeedTesterBuilder.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Measures the download and upload speed from the device's traffic counters: reads them a set number of
 * times over the test's duration, reports each interval's speeds, then the average over the whole test.
 * Speeds are in bytes a second, -1 where the device keeps no counters.
 */
public class SpeedTester {
    public interface SpeedTestListener {
        void onStart();

        void onProgress(long downLoadSpeedVal, long upLoadSpeedVal);

        void onComplete(long downLoadSpeedVal, long upLoadSpeedVal);
    }

    /** Gets the average download speed (bytes a second) as text, or null where it could not be measured. */
    public interface ResultCallback {
        void onResult(String resultBps);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ResultCallback resultCallback;
    private final SpeedTestListener listener;
    private final int count;
    private final long duration;
    private long startRx;
    private long startTx;
    private long lastRx;
    private long lastTx;
    private long startTime;
    private int samples;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            long rx = TrafficStats.getTotalRxBytes();
            long tx = TrafficStats.getTotalTxBytes();
            // Per-interval rates divide by the planned spacing from interval(), while the final
            // averages below divide by the measured elapsed time.
            long interval = interval();
            if (listener != null) {
                listener.onProgress(rate(rx, lastRx, interval), rate(tx, lastTx, interval));
            }
            lastRx = rx;
            lastTx = tx;
            // samples counts completed reads; with the default count of 10, the tenth read skips
            // the repost and ends the test.
            if (++samples < count) {
                handler.postDelayed(this, interval);
                return;
            }
            // Clamped to 1 ms so the division in rate is never by zero.
            long elapsed = Math.max(1, SystemClock.elapsedRealtime() - startTime);
            long down = rate(rx, startRx, elapsed);
            long up = rate(tx, startTx, elapsed);
            if (listener != null) {
                listener.onComplete(down, up);
            }
            if (resultCallback != null) {
                // A negative average means the counters are unsupported, and it is reported as
                // null rather than as text.
                resultCallback.onResult(down < 0 ? null : String.valueOf(down));
            }
        }
    };

    private SpeedTester(SpeedTesterBuilder builder) {
        resultCallback = builder.resultCallback;
        listener = builder.listener;
        // A count of 0 or below becomes 1, so interval() never divides by zero.
        count = Math.max(1, builder.count);
        duration = builder.duration;
    }

    private long interval() {
        // With the builder's defaults, 2000 ms / 10 reads gives 200 ms between reads. A duration
        // shorter than count divides to 0 and is clamped to 1 ms.
        return Math.max(1, duration / count);
    }

    private static long rate(long now, long before, long millis) {
        if (now == TrafficStats.UNSUPPORTED || before == TrafficStats.UNSUPPORTED) {
            return -1;
        }
        // The result is bytes over milliseconds, times 1000 for a per-second rate. For example,
        // 50000 bytes in 200 ms gives 50000 * 1000 / 200 = 250000 B/s. Integer division drops any
        // fraction.
        return (now - before) * 1000 / millis;
    }

    public void start() {
        // Removes a sampler still pending from an earlier start, so two runs never interleave on
        // the shared fields.
        stop();
        samples = 0;
        // The last counters start at the baseline, so the first interval is measured from the
        // start.
        startRx = lastRx = TrafficStats.getTotalRxBytes();
        startTx = lastTx = TrafficStats.getTotalTxBytes();
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(sampler, interval());
    }

    public void stop() {
        handler.removeCallbacks(sampler);
    }

    public static class SpeedTesterBuilder {
        private ResultCallback resultCallback;
        private SpeedTestListener listener;
        private int count = 10;
        private long duration = 2000;

        public SpeedTesterBuilder setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public SpeedTesterBuilder setListener(SpeedTestListener listener) {
            this.listener = listener;
            return this;
        }

        /** How many times the counters are read during the test. */
        public SpeedTesterBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** How long the test runs, in milliseconds. */
        public SpeedTesterBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
