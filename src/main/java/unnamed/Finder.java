/*
 * The source supplies what to match, and its type parameter fixes the type of object that find
 * returns.
 */
package unnamed;

/** Finds, from a root object, the object that a source matches (ReferencePathFinder). */
public interface Finder<T> {
    T find(Object root, ClassMatcherSource<T> source);
}
