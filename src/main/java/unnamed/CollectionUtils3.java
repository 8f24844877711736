/*
 * Returns true only when the destination changed; the elements are added in the order the iterable
 * gives them.
 */
package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** The stdlib's addAll(Collection, Iterable) under the name CompositeMemberScope calls. */
public final class CollectionUtils3 {
    public static <T> boolean addAll(Collection<? super T> destination, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(destination, elements);
    }
}
