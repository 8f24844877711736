/*
 * The two sources are independent: nextId gives random UUID text, and next gives a counter shared
 * by all callers that starts at 1 for each process.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Unique ids for statistics records and reports. */
public final class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger();

    private IdGenerator() {
    }

    public static String nextId() {
        return UUID.randomUUID().toString();
    }

    /** A number no earlier call gave (AdSourceKey's index of a request's shared source key). */
    public static int next() {
        return counter.incrementAndGet();
    }
}
