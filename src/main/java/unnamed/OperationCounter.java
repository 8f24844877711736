package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the user's operations in this run of the app; the ad config request reports the count. */
public class OperationCounter {
    private static final OperationCounter instance = new OperationCounter();
    private final AtomicLong count = new AtomicLong();

    public static OperationCounter getInstance() {
        return instance;
    }

    public long getCount() {
        return count.get();
    }
}
