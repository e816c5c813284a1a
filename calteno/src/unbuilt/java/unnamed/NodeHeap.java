/*
 * Holds nodes in an array laid out as an implicit binary tree, children of slot i at 2i+1 and
 * 2i+2, with the smallest by compareTo at slot 0. Every insert or removal restores order with
 * siftUp or siftDown, and swap keeps each node's stored index in step with its slot. peekSafe,
 * poll and remove lock on this heap while push, removeAt and peek do not, so concurrent callers of
 * those must hold the same monitor.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.ThreadSafeHeapNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binary min-heap of nodes; each node keeps its own index in the heap array.
 */
@InternalCoroutinesApi
public class NodeHeap<T extends ThreadSafeHeapNode & Comparable<? super T>> {

    /**
     * Number of occupied slots; volatile so getSize and isEmpty can be read without the lock.
     * Slots from _size upward are null.
     */
    public volatile int _size = 0;

    /**
     * Allocated lazily on first push; null until then, which peek reports as an empty heap.
     */
    public T[] items;

    /**
     * Attaches the node, appends it after the last occupied slot and sifts it up. Example: with
     * size 3 it goes to slot 3, size becomes 4, and siftUp compares it with slot (3-1)/2 = 1. With
     * assertions on, a node already attached to a heap is rejected.
     */
    @PublishedApi
    public final void push(@NotNull T node) {
        NullChecks.checkParameterNotNull(node, "node");
        boolean check = DebugFlags2.isAssertionsEnabled();
        if (check) {
            check = node.getHeap() == null;
            if (!check) {
                throw new AssertionError();
            }
        }

        node.setHeap(this);
        T[] nodes = this.ensureCapacity();
        int i = this.getSize();
        this.setSize(i + 1);
        nodes[i] = node;
        node.setIndex(i);
        this.siftUp(i);
    }

    /**
     * Slot 0 holds the minimum; on an emptied heap it is null because removeAt clears each freed
     * slot.
     */
    @PublishedApi
    @Nullable
    public final T peek() {
        T[] nodes = this.items;
        return nodes != null ? nodes[0] : null;
    }

    public final int getSize() {
        return this._size;
    }

    public final boolean isEmpty() {
        return this.getSize() == 0;
    }

    @Nullable
    public final T peekSafe() {
        synchronized (this) {
            return this.peek();
        }
    }

    /**
     * Called before the size is raised, so slot getSize() must exist afterwards: the array starts
     * at 4 and doubles when full, 4 to 8 to 16.
     */
    @SuppressWarnings("unchecked")
    public final T[] ensureCapacity() {
        Object[] nodes = this.items;
        if (nodes == null) {
            nodes = new ThreadSafeHeapNode[4];
            items = (T[]) nodes;
        } else if (this.getSize() >= nodes.length) {
            int i = this.getSize() * 2;
            Object[] copyOf = Arrays.copyOf(nodes, i);
            NullChecks.checkExpressionNotNull(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            nodes = (ThreadSafeHeapNode[]) copyOf;
            items = (T[]) nodes;
        }

        return (T[]) nodes;
    }

    /**
     * A node whose heap is null is in no heap, so nothing is removed and false is returned.
     */
    public final boolean remove(@NotNull T node) {
        NullChecks.checkParameterNotNull(node, "node");
        synchronized (this) {
            if (node.getHeap() == null) {
                return false;
            } else {
                int index = node.getIndex();
                if (DebugFlags2.isAssertionsEnabled() && index < 0) {
                    throw new AssertionError();
                }
                this.removeAt(index);
                return true;
            }
        }
    }

    /**
     * Moves the last node into the vacated slot, then sifts it whichever way it breaks order.
     * Example: size 6, removing slot 4: size becomes 5, slots 4 and 5 swap, parent is (4-1)/2 = 1;
     * if the moved node is smaller than slot 1 it goes up, else down. The removed node ends in
     * slot 5, is detached with index -1 and its slot is cleared.
     */
    @PublishedApi
    @NotNull
    public final T removeAt(int index) {
        if (DebugFlags2.isAssertionsEnabled() && !(this.getSize() > 0)) {
            throw new AssertionError();
        }
        T[] nodes = this.items;
        if (nodes == null) {
            NullChecks.throwNullPointer();
        }

        this.setSize(this.getSize() - 1);
        if (index < this.getSize()) {
            this.swap(index, this.getSize());
            int parent = (index - 1) / 2;
            if (index > 0) {
                T current = nodes[index];
                if (current == null) {
                    NullChecks.throwNullPointer();
                }

                T parentNode = nodes[parent];
                if (parentNode == null) {
                    NullChecks.throwNullPointer();
                }

                if (current.compareTo(parentNode) < 0) {
                    this.swap(index, parent);
                    this.siftUp(parent);
                } else {
                    this.siftDown(index);
                }
            } else {
                this.siftDown(index);
            }
        }

        T removed = nodes[this.getSize()];
        if (removed == null) {
            NullChecks.throwNullPointer();
        }

        if (DebugFlags2.isAssertionsEnabled() && removed.getHeap() != this) {
            throw new AssertionError();
        }
        removed.setHeap(null);
        removed.setIndex(-1);
        nodes[this.getSize()] = null;
        return removed;
    }

    @Nullable
    public final T poll() {
        synchronized (this) {
            return this.getSize() > 0 ? this.removeAt(0) : null;
        }
    }

    public final void setSize(int size) {
        this._size = size;
    }

    /**
     * Moves the node down toward its smaller child, taking the right child only when it exists and
     * is strictly smaller; stops at a leaf or when the node is not greater than that child.
     */
    public final void siftDown(int index) {
        while (true) {
            int left = 2 * index + 1;
            if (left >= this.getSize()) {
                return;
            }

            T[] nodes = this.items;
            if (nodes == null) {
                NullChecks.throwNullPointer();
            }

            int right = left + 1;
            if (right < this.getSize()) {
                T rightNode = nodes[right];
                if (rightNode == null) {
                    NullChecks.throwNullPointer();
                }

                T leftNode = nodes[left];
                if (leftNode == null) {
                    NullChecks.throwNullPointer();
                }

                if (rightNode.compareTo(leftNode) < 0) {
                    left = right;
                }
            }

            T current = nodes[index];
            if (current == null) {
                NullChecks.throwNullPointer();
            }

            T child = nodes[left];
            if (child == null) {
                NullChecks.throwNullPointer();
            }

            if (current.compareTo(child) <= 0) {
                return;
            }

            this.swap(index, left);
            index = left;
        }
    }

    /**
     * Climbs while the parent is strictly greater, so a node equal to its parent stays below it.
     */
    public final void siftUp(int index) {
        while (true) {
            if (index > 0) {
                T[] nodes = this.items;
                if (nodes == null) {
                    NullChecks.throwNullPointer();
                }

                int parent = (index - 1) / 2;
                T parentNode = nodes[parent];
                if (parentNode == null) {
                    NullChecks.throwNullPointer();
                }

                T current = nodes[index];
                if (current == null) {
                    NullChecks.throwNullPointer();
                }

                if (parentNode.compareTo(current) > 0) {
                    this.swap(index, parent);
                    index = parent;
                    continue;
                }
            }

            return;
        }
    }

    /**
     * Besides exchanging slots, rewrites both nodes' stored indexes; remove relies on getIndex
     * matching the real slot.
     */
    public final void swap(int i, int j) {
        T[] nodes = this.items;
        if (nodes == null) {
            NullChecks.throwNullPointer();
        }

        T second = nodes[j];
        if (second == null) {
            NullChecks.throwNullPointer();
        }

        T first = nodes[i];
        if (first == null) {
            NullChecks.throwNullPointer();
        }

        nodes[i] = second;
        nodes[j] = first;
        second.setIndex(i);
        first.setIndex(j);
    }
}
