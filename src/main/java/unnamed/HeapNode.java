/*
 * Plain getter and setter pairs; implementations store both values themselves.
 */
package unnamed;

/** An IndexedHeap entry that knows its heap and its index there (kotlinx's ThreadSafeHeapNode). */
public interface HeapNode {
    IndexedHeap<?> getHeap();

    void setHeap(IndexedHeap<?> heap);

    int getIndex();

    void setIndex(int index);
}
