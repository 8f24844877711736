package unnamed;

/** The parent of LifecycleAware; it declares nothing. */
public interface LifecycleCallbacks {
}
