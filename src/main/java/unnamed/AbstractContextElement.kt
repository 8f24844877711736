package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Base class for a [CoroutineContext] element stored under a single [key].
 *
 * @param key the key of this context element
 */
@SinceKotlin("1.3")
public abstract class AbstractContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
