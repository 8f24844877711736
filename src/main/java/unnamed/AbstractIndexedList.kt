/*
 * Abstract mutable list on java.util.AbstractList; subclasses must supply size, set, indexed add
 * and removeAt.
 */
package unnamed

@SinceKotlin("1.1")
abstract class AbstractIndexedList<E> : java.util.AbstractList<E>(), MutableList<E> {

    override abstract val size: Int

    abstract override fun add(index: Int, element: E)

    abstract override fun removeAt(index: Int): E

    abstract override operator fun set(index: Int, element: E): E

}
