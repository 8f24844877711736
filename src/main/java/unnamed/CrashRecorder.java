/*
 * Keeps two process-wide sets of crash file names, each in insertion order, where adding a name
 * twice has no effect. The adders lock the class, but the public sets can be read without that
 * lock.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The crash report files CrashHandler has seen, and those it has told the user about. */
public final class CrashRecorder {
    public static final Set<String> crashes = new LinkedHashSet<>();
    public static final Set<String> reported = new LinkedHashSet<>();

    private CrashRecorder() {
    }

    public static synchronized void recordCrash(String filename) {
        crashes.add(filename);
    }

    public static synchronized void markReported(String filename) {
        reported.add(filename);
    }
}
