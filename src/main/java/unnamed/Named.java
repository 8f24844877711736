/*
 * Exposes an optional AdInfo2 through getName; implementations may return null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface Named {

    @Nullable
    AdInfo2 getName();
}
