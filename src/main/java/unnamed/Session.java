package unnamed;

/** A thread's event loop (kotlinx's EventLoop), which SessionHolder keeps per thread; nothing calls a member of it. */
public interface Session {
}
