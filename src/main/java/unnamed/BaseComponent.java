package unnamed;

/** The common parent of BaseHandler and AbstractLoginView; they call nothing of it. */
public abstract class BaseComponent {
}
