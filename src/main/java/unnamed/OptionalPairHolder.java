/*
 * Immutable holder for four nullable values, two SlotToken fields and two SlotMeta fields, each
 * set once in the constructor and each of which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class OptionalPairHolder {
    @Nullable
    public final SlotToken first;

    @Nullable
    public final SlotToken second;

    @Nullable
    public final SlotMeta third;

    @Nullable
    public final SlotMeta fourth;

    public OptionalPairHolder(@Nullable SlotToken first, @Nullable SlotToken second, @Nullable SlotMeta third, @Nullable SlotMeta fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
