/*
 * Turns a ComponentHolder into a list of exactly four entries, taken in order from component1
 * through component4 of its values; a null holder fails the precondition check.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class ComponentsKt {

    @NotNull
    public static final Collection<Component> toList(@NotNull ComponentHolder $this$toList) {
        Preconditions2.checkNotNullParameter($this$toList, "<this>");
        return ListFactory.listOf(new ComponentValue[]{$this$toList.getValues().component1(),
                $this$toList.getValues().component2(),
                $this$toList.getValues().component3(),
                $this$toList.getValues().component4()});
    }
}
