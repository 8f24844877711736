/*
 * Wraps one AdTarget in a final field, passing it to Preconditions2.checkNotNull before storing
 * it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TargetHolder {
   @NotNull
   public final AdTarget target;
   
   public TargetHolder(@NotNull AdTarget target) {
      Preconditions2.checkNotNull(target, "target");
      this.target = target;
   }
}
