package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's background work runs on. */
object CoroutineDefaults {

    /** The dispatcher for blocking and background work. */
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
