package unnamed;

import java.util.UUID;

/** Unique ids for statistics records and reports. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String nextId() {
        return UUID.randomUUID().toString();
    }
}
