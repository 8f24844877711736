/*
 * Adds an integer arity to BaseFunction, keeping its covariant result type.
 */
package unnamed

interface ArityFunction<out R : Any?> : BaseFunction<R> {
    val arity: Int
}
