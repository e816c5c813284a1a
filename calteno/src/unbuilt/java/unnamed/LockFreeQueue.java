/*
 * A queue built from nodes held in one volatile field that is swapped by compare-and-set. Adding,
 * closing and removing each read the current node and try the operation on it; when the node
 * reports it can no longer serve them, they move the field on to cur.next() and retry, so a thread
 * that loses a race simply rereads the field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LockFreeQueue<E> {
    public volatile Object _cur$internal;

    public LockFreeQueue(boolean singleConsumer) {
        this._cur$internal = new LockFreeQueueNode(8, singleConsumer);
    }

    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeQueue.class, Object.class, "_cur$internal");

    /**
     * Result 0 means stored, 1 means move to the next node and retry, and 2 returns false; any
     * other value retries on the same node.
     */
    public final boolean addLast(@NotNull E element) {
        while (true) {
            LockFreeQueueNode cur = (LockFreeQueueNode) _cur$internal;
            int result = cur.addLast(element);
            if (result == 0) {
                return true;
            } else if (result == 1) {
                // A failed compare-and-set means another thread already moved the field, so the
                // loop just rereads it.
                updater.compareAndSet(this, cur, cur.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueNode cur = (LockFreeQueueNode) _cur$internal;
            if (cur.close()) {
                return;
            }
            updater.compareAndSet(this, cur, cur.next());
        }
    }

    public final int size() {
        LockFreeQueueNode cur = (LockFreeQueueNode) _cur$internal;
        return cur.size();
    }

    @Nullable
    public final E removeFirstOrNull() {
        while (true) {
            LockFreeQueueNode cur = (LockFreeQueueNode) _cur$internal;
            Object res;
            while (true) {
                long state = cur._state$internal;
                res = null;
                // frozen node: the caller moves on to the next node
                if ((0x1000000000000000L & state) != 0L) {
                    res = LockFreeQueueNode.REMOVE_FROZEN;
                    break;
                }
                LockFreeQueueNode.Companion companion = LockFreeQueueNode.COMPANION;
                // head lives in the low 30 bits, tail in the next 30 bits
                int head = (int) ((0x3fffffffL & state) >> 0);
                // Equal masked head and tail mean the node is empty: res stays null and null is
                // returned.
                if (((int) ((0xfffffffc0000000L & state) >> 30) & LockFreeQueueNode.getMask(cur))
                        == (LockFreeQueueNode.getMask(cur) & head)) {
                    break;
                }
                Object element = cur.array.get(LockFreeQueueNode.getMask(cur) & head);
                // A null slot is claimed but not yet filled; several consumers spin on it, while a
                // single consumer breaks out and returns null.
                if (element == null) {
                    if (!LockFreeQueueNode.isSingleConsumer(cur)) {
                        continue;
                    }
                } else if (!(element instanceof LockFreeQueueNode.Placeholder)) {
                    // The head wraps within 30 bits, so 0x3fffffff advances to 0.
                    int newHead = head + 1 & 0x3fffffff;
                    // If the head update fails, several consumers retry from a fresh state, while
                    // a single consumer calls removeSlowPath node after node until it returns null
                    // and still returns the element.
                    if (!LockFreeQueueNode.stateUpdater.compareAndSet(cur, state, companion.updateHead(state, newHead))) {
                        if (!LockFreeQueueNode.isSingleConsumer(cur)) {
                            continue;
                        }
                        LockFreeQueueNode node = cur;
                        do {
                            node = LockFreeQueueNode.removeSlowPath(node, head, newHead);
                        } while (node != null);
                    } else {
                        // Once the head has moved, the slot is cleared so the node drops its
                        // reference to the element.
                        cur.array.set(LockFreeQueueNode.getMask(cur) & head, null);
                    }
                    res = element;
                }
                break;
            }
            if (res != LockFreeQueueNode.REMOVE_FROZEN) {
                return (E) res;
            }
            // A frozen node is left behind by moving to its next node before the outer loop
            // retries.
            updater.compareAndSet(this, cur, cur.next());
        }
    }
}
