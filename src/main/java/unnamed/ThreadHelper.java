/*
 * Wraps the calling thread in a new ThreadSession on each call and returns it as a Session.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThreadHelper {
    @NotNull
    public static final Session getSession() {
        return new ThreadSession(Thread.currentThread());
    }
}
