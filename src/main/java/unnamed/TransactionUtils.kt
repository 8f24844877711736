/*
 * Runs block between onStart and onStop; if block throws, onStop is skipped.
 */
package unnamed

fun Lifecycle3.withTransaction(block: () -> Unit) {
    onStart()
    block()
    onStop()
}
