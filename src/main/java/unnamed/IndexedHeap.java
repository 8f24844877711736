/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, where each node records the
 * heap it belongs to and its own slot, so any node can be removed directly as well as the
 * smallest. The children of slot i are at 2i+1 and 2i+2, and its parent is at (i-1)/2. add grows
 * the array, appends and sifts up; removeAt swaps the target with the last slot, shrinks the size,
 * then sifts up or down. swap is the single place that moves nodes, and it keeps each node's
 * stored index in step with its slot. peek, poll and removeItem lock on the heap; add, removeAt
 * and first take no lock themselves.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public class IndexedHeap <T extends HeapNode & java.lang.Comparable<? super T>> {
    /**
     * Backing array, null until the first add; slots 0..size-1 hold live nodes and every slot from
     * size onward is null.
     */
    public T[] items;

    /**
     * Count of live nodes; size() reads it and setSize writes it.
     */
    public volatile int _size = 0;

    /**
     * A node whose getHeap() is null is treated as not present and yields false; otherwise its
     * stored index locates its slot.
     */
    public final boolean removeItem(@NotNull final T node) {
        boolean removed;
        synchronized (this) {
            IndexedHeap heap = node.getHeap();
            removed = true;
            if(heap == null) {
                removed = false;
            } else {
                final int index = node.getIndex();
                if(DebugFlags.isEnabled() && index < 0) {
                    throw new AssertionError();
                }
                removeAt(index);
            }
        }
        return removed;
    }

    @PublishedApi
    @NotNull
    public final T removeAt(int index) {
        if(DebugFlags.isEnabled() && this.size() <= 0) {
            throw new AssertionError();
        }

        T[] arr = items;
        Preconditions2.checkNotNull(arr);

        // Shrinking first makes size() name the last occupied slot, which becomes the node swapped
        // in and then the one handed back.
        setSize(this.size() - 1);
        // move the removed element to the end, then restore heap order at its old slot
        if(index < this.size()) {
            this.swap(index, this.size());
            int parent = (index - 1) / 2;
            if(index > 0) {
                final T node = arr[index];
                Preconditions2.checkNotNull(node);
                final T parentNode = arr[parent];
                Preconditions2.checkNotNull(parentNode);
                if(node.compareTo(parentNode) < 0) {
                    this.swap(index, parent);
                    siftUp(parent);
                } else {
                    siftDown(index);
                }
            } else {
                siftDown(index);
            }
        }

        // The removed node now sits just past the live range; it is detached (no heap, index -1)
        // and its slot is cleared.
        T result = arr[this.size()];
        Preconditions2.checkNotNull(result);
        if(DebugFlags.isEnabled() && result.getHeap() != this) {
            throw new AssertionError();
        }
        result.setHeap(null);
        result.setIndex(-1);
        arr[this.size()] = null;
        return result;
    }

    @PublishedApi
    public final void add(@NotNull T node) {
        if(DebugFlags.isEnabled() && node.getHeap() != null) {
            throw new AssertionError();
        }

        // The heap is recorded before insertion so that getHeap() is non-null while the node is in
        // the array.
        node.setHeap(this);

        /**首先，在最后加入元素，然后向上推移*/
        T[] arr = this.grow();
        int map = size();
        setSize(map + 1);
        arr[map] = node;
        node.setIndex(map);
        siftUp(map);
    }

    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Nullable
    public final T peek() {
        T result;
        synchronized (this) {
            result = first();
        }
        return result;
    }

    @Nullable
    @PublishedApi
    public final T first() {
        T[] arr = this.items;
        // Because removeAt nulls vacated slots, an empty heap yields null here, not a stale node.
        return arr != null ? arr[0] : null;
    }

    @Nullable
    public final T poll() {
        T result;
        synchronized (this) {
            // The root is the smallest node, so polling repeatedly yields ascending order.
            result = this.size() > 0 ? removeAt(0) : null;
        }
        return result;
    }

    public final T[] grow() {
        HeapNode[] arr = items;
        if(arr == null) {
            arr = new HeapNode[4];
            items = (T[]) arr;
        } else if(this.size() >= arr.length) {
            // This branch runs only when the array is full, so the new length is double the
            // current size.
            Object[] copy = Arrays.copyOf(arr, this.size() * 2);
            Preconditions2.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
            arr = (HeapNode[]) copy;
            items = (T[]) arr;
        }

        return (T[]) arr;
    }

    public final void swap(int i, int j) {
        T[] arr = items;
        Preconditions2.checkNotNull(arr);

        // Both nodes must be non-null, so i and j have to be live slots.
        T nodeJ = arr[j];
        Preconditions2.checkNotNull(nodeJ);

        T nodeI = arr[i];
        Preconditions2.checkNotNull(nodeI);
        arr[i] = nodeJ;
        arr[j] = nodeI;
        // Updating both indices keeps removeItem able to find any node by its stored position.
        nodeJ.setIndex(i);
        nodeI.setIndex(j);
    }

    public final void setSize(int newSize) {
        this._size = newSize;
    }

    public final void siftDown(int initialIndex) {
        int i, j;
        // The loop ends once slot i has no left child.
        for(i = initialIndex; (j = i * 2 + 1) < this.size(); i = j) {
            final T[] arr = this.items;
            Preconditions2.checkNotNull(arr);
            if(j + 1 < this.size()) {
                final T right = arr[j + 1];
                Preconditions2.checkNotNull(right);
                final T left = arr[j];
                Preconditions2.checkNotNull(left);
                // The smaller child is chosen so that, after a swap, it can serve as parent to the
                // other child.
                if(right.compareTo(left) < 0) ++j;
            }

            final T node = arr[i];
            Preconditions2.checkNotNull(node);
            final T child = arr[j];
            Preconditions2.checkNotNull(child);
            // Ties stop the descent, so equal nodes are never swapped.
            if(node.compareTo(child) <= 0) break;

            this.swap(i, j);
        }

    }

    public final void siftUp(int initialIndex) {
        int i, j;
        // Moves the node toward the root until it reaches slot 0 or meets a parent that is not
        // larger; equal keys stop the climb.
        for(i = initialIndex; i > 0; i = j) {
            final T[] arr = this.items;
            Preconditions2.checkNotNull(arr);
            j = (i - 1) / 2;
            final T parent = arr[j];
            Preconditions2.checkNotNull(parent);
            final T node = arr[i];
            Preconditions2.checkNotNull(node);
            if(parent.compareTo(node) <= 0) {
                return;
            }

            this.swap(i, j);
        }

    }

    public final int size() {
        return this._size;
    }
}
