package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** A scheduled timeout that dispose() cancels (kotlinx's DisposableHandle). */
public interface TimeoutHandle extends DisposableHandle {
}
