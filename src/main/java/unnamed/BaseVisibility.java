/*
 * Abstract base whose visibility state, text form and comparison all delegate to the Repository
 * each subclass supplies through getRepository; subclasses also provide dispatch, a tag and a
 * parent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseVisibility {
    public abstract boolean dispatch(@Nullable AdParent parentView, @NotNull NamedDescriptor view, @NotNull AdTarget target);

    public final boolean isVisible() {
        return this.getRepository().isShown();
    }

    @NotNull
    public abstract String getTag();

    @NotNull
    public abstract Repository getRepository();

    @NotNull
    public abstract BaseVisibility getParent();

    @Override
    @NotNull
    public final String toString() {
        return this.getRepository().toString();
    }

    /**
     * Passes on whatever Repository.compare returns between the two repositories, which may be
     * null.
     */
    @Nullable
    public final Integer compareVisibility(@NotNull BaseVisibility visibility) {
        return this.getRepository().compare(visibility.getRepository());
    }
}
