/*
 * Declares a source whose fetch takes a Continuation2 and may return null, plus release.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataSource2 {
    @Nullable
    Object fetch(@NotNull Continuation2<? super UnitValue> continuation2);

    void release();
}
