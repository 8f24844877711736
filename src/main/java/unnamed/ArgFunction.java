/*
 * Double-checked locking on the volatile field makes call run once per object, and later arguments
 * are ignored. A null result leaves the value unset, so the next get calls again.
 */
package unnamed;

/** A value made once, by call, from the arguments of the first get; later gets give the same value. */
public abstract class ArgFunction<T> {
    private volatile T value;

    public abstract T call(Object... args);

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = call(args);
                }
            }
        }
        return value;
    }
}
