/*
 * Describes a property read through two receivers, callable as a two-argument function and
 * exposing its delegate for each receiver pair.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.reflect.KProperty

interface ScopedProperty<D, E, V> : KProperty<V>, Function2<D, E, V> {
        @SinceKotlin("1.1")
        fun getDelegate(receiver1: D, receiver2: E): Any?

        override val getter: ScopedProperty.Getter<D, E, V>

        interface Getter<D, E, V> : KProperty.Getter<V>, Function2<D, E, V>
    }
