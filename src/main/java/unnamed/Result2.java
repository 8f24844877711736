package unnamed;

/** What BaseHandler.resolve gives for a request; nothing calls a member of it. */
public interface Result2 {
}
