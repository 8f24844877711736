/*
 * Null-tolerant equality: two nulls, or one reference, count as equal.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ObjectUtils {
  public static boolean equal(@Nullable Object a, @Nullable Object b) {
    return a == b || (a != null && a.equals(b));
  }
}
