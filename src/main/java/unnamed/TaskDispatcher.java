package unnamed;

import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher base of BaseDispatcher (kotlinx's MainCoroutineDispatcher). */
public abstract class TaskDispatcher extends MainCoroutineDispatcher {
}
