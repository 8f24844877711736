/*
 * Keeps the thread it was created for in a public final field and adds no behaviour of its own.
 */
package unnamed;

/** The event loop of one thread (kotlinx's BlockingEventLoop), as ThreadHelper makes it for the current thread. */
public final class ThreadSession implements Session {
    public final Thread thread;

    public ThreadSession(Thread thread) {
        this.thread = thread;
    }
}
