/*
 * Keeps one Session per thread in a static ThreadLocal. get returns the thread's stored session,
 * or fetches one from ThreadHelper and stores it when none is set. clear empties the slot, so the
 * next get on that thread fetches again.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SessionHolder {

    public static final SessionHolder instance = new SessionHolder();

    /**
     * Static, so instance and any other SessionHolder share the same per-thread slots.
     */
    public static final ThreadLocal<Session> contextHolder = new ThreadLocal<>();

    public final void clear() {
        contextHolder.set(null);
    }

    public final void set(@NotNull Session context) {
        contextHolder.set(context);
    }

    @NotNull
    public final Session get() {
        Session session = contextHolder.get();
        if (session == null) {
            // Runs on a thread's first get and after each clear.
            session = ThreadHelper.getSession();
            contextHolder.set(session);
        }

        return session;
    }
}
