/*
 * Describes an ad source that combines base and meta information and exposes a return type, an ad
 * list, loadability and an optional loader. SourceChecks.isBound reports whether a loader is
 * present.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdSourceInfo extends AdSourceBase, AdSourceMeta {
   @NotNull
   FqNameOwner getReturnType();

   @NotNull
   List<AdItem> getAdList();

   boolean isLoadable();

   @Nullable
   Named getLoader();

   public static final class SourceChecks {
      public static boolean isBound(@NotNull AdSourceInfo info) {
         Preconditions2.checkNotNull(info, "this");
         // The ternary yields a boxed 1 or null, so the result is true exactly when getLoader() is
         // non-null.
         return (info.getLoader() != null ? 1 : null) != null;
      }
   }
}
