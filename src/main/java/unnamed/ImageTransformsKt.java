package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTransformsKt {

   // default-argument bridge: bit 0 of mask set means the parent argument was omitted
   public static ChildHandle create$default(ParentHandle parent, int mask, Object marker) {
      return create((mask & 1) != 0 ? null : parent);
   }

   @NotNull
   public static final ChildHandle create(@Nullable ParentHandle parent) {
      return new ChildHandleImpl(parent);
   }
}
