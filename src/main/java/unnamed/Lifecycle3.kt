/*
 * Declares start and stop callbacks for implementers to provide.
 */
package unnamed

interface Lifecycle3 {
    fun onStart()

    fun onStop()
}
