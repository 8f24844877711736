/*
 * T is the type of a found match, and shouldSkip needs only the class.
 */
package unnamed;

/** What a Finder looks for: the match in an object seen as a class (null for none), and the classes to skip. */
public interface ClassMatcherSource<T> {
    T match(Object value, Class<?> clazz);

    boolean shouldSkip(Class<?> clazz);
}
