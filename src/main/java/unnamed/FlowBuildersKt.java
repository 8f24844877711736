/*
 * Builds flows for Kotlin coroutine collectors: flow emits one fixed value on every collect, and
 * unsafeFlow wraps a suspending block in SafeFlow.
 */
package unnamed;

import kotlin.BuilderInference;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowBuildersKt {
   @NotNull
   public static final <T> AdCallback2<T> flow(final T value) {
      return new AdCallback2<T>() {
         @Override
         @Nullable
         public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation continuation) {
            Object result = collector.emit(value, continuation);
            // If emit suspended, its marker is passed up so the caller suspends too; otherwise
            // collection has finished and Unit is returned.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitValue.INSTANCE;
         }
      };
   }

   @NotNull
   public static final <T> AdCallback2<T> unsafeFlow(@BuilderInference @NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> block) {
      return new SafeFlow<>(block);
   }
}
