/*
 * Wraps a caller-supplied MutableList without copying it, mapping each read, write and removal
 * index through forAccess and each insertion index through forInsert before forwarding; size and
 * clear pass straight through.
 */
package unnamed

class DelegatingMutableList<T>(@JvmField val delegate: MutableList<T>) : AbstractIndexedList<T>() {

    override fun set(index: Int, element: T): T {
        return delegate.set(forAccess(index), element)
    }

    override val size get() = delegate.size

    override fun get(index: Int): T {
        return delegate[forAccess(index)]
    }

    override fun add(index: Int, element: T) {
        return delegate.add(forInsert(index), element)
    }

    override fun removeAt(index: Int): T {
        return delegate.removeAt(forAccess(index))
    }

    override fun clear() {
        delegate.clear()
    }
}
