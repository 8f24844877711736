/*
 * Routes lifecycle-style calls by string key to Lifecycle2 objects held in a shared static map,
 * and times each dispatch. Every static method looks the key up in entries, calls the method of
 * the same name on the entry if one is found, and otherwise does nothing. Callers must put entries
 * into the map before dispatching, because no method here adds or removes them. After each call
 * the wall-clock duration is compared with a fixed threshold and printed only when it exceeds it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LifecycleDispatcher {
    /**
     * Public, static and mutable, so every caller shares one registry. Keys match by
     * String.equals, a later put for the same key replaces the earlier entry, and HashMap also
     * accepts a null key.
     */
    public static Map<String, Lifecycle2> entries = new HashMap<>();

    /**
     * Instances carry no state; every member used here is static.
     */
    public LifecycleDispatcher() {
    }

    public static void start(String key) {
        // Holds the start timestamp in milliseconds; the same variable is reused below for the
        // elapsed time.
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        // An unknown key makes get return null, so the forward is skipped silently instead of
        // failing.
        if (entry != null) {
            entry.start();
        }

        // Elapsed wall-clock time, e.g. a start of 1000 and an end of 1004 gives 4; because
        // System.currentTimeMillis follows the system clock, a clock change during the call can
        // make this negative.
        time = System.currentTimeMillis() - time;
        // Only durations above this constant are printed, as the number followed by the text ms).
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    /**
     * Same lookup, forward and timing steps as start, forwarding to stop instead.
     */
    public static void stop(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.stop();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    /**
     * This and each method below repeat start's pattern, differing only in the Lifecycle2 method
     * they forward to, so a change to lookup or timing has to be made in every one of them.
     */
    public static void pause(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.pause();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void resume(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.resume();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void create(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.create();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    /**
     * Forwarding destroy leaves the entry in the map, so later calls with the same key still reach
     * the same object.
     */
    public static void destroy(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.destroy();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void attach(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.attach();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void detach(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.detach();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void restart(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.restart();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void save(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.save();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void load(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.load();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void refresh(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.refresh();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void update(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.update();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void finish(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.finish();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    public static void reset(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.reset();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    /**
     * Nothing here enforces an order between initialize and the other calls; each forwards
     * whenever it is invoked.
     */
    public static void initialize(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.initialize();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }

    /**
     * Like destroy, dispose does not remove the entry, so the key stays registered after this
     * call.
     */
    public static void dispose(String key) {
        long time = System.currentTimeMillis();
        Lifecycle2 entry = entries.get(key);
        if (entry != null) {
            entry.dispose();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1731645261550L) {
            System.out.println(time + "ms)");
        }

    }
}
