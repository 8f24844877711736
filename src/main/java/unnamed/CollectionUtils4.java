/*
 * Static forwards to Glide's Util. bothNullOrEqual is true for two nulls and otherwise follows
 * equals.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.util.Collection;
import java.util.List;

/** Glide's Util.getSnapshot and bothNullOrEqual under the names the Glide copies call. */
public final class CollectionUtils4 {
    public static <T> List<T> snapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }
}
