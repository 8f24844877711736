/*
 * Mutable holder for a title plus loading, animation and duration settings.
 */
package unnamed

data class LoadingState(
    val title: String,
    var isLoading: Boolean = true,
    var isAnimation: Boolean = false,
    var duration: Long = 0
)
