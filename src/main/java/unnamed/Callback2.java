package unnamed;

/** The event callback that BaseHandler.dispatchEvent is handed; it calls no member of it. */
public interface Callback2<T> {
}
