package unnamed

import kotlin.reflect.KProperty

/**
 * A property whose getter takes no arguments.
 */
public interface Property0<out V> : KProperty<V>, (() -> V) {
    /**
     * Getter of this property.
     */
    public interface Getter<out V> : KProperty.Getter<V>, (() -> V)

    @SinceKotlin("1.1") fun getDelegate(): Any?

    /**
     * Returns the getter of this property.
     */
    override val getter: Getter<V>
}
