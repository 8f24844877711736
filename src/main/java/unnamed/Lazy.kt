/*
 * Read-only holder of a value, reporting whether it is initialized.
 */
package unnamed

interface Lazy<out T> {

    val value: T

    val isInitialized: Boolean
}
