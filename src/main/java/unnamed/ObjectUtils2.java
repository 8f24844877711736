package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 *
 * 简单的Object 辅助方法
 */

@GwtCompatible
public final class ObjectUtils2 extends ObjectUtilsBase {

  /**
   * Returns a hash code combined from the given values, computed as
   * {@link Arrays#hashCode(Object[])} does.
   *
   * @param values the values to be combined into a single hash code
   * @return the combined hash code for all values
   */
  public static int hashAll(@NullableDecl Object... values) {
    return Arrays.hashCode(values);
  }

  // 两个对象是否相等，可以为null
  public static boolean areEqual(@NullableDecl Object first, @NullableDecl Object second){
    return first == second || (first != null && first.equals(second));
  }
}
