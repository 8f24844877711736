/*
 * A singleton whose toString returns kotlin.Unit, matching Kotlin's own Unit.
 */
package unnamed

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
