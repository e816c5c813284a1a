/*
 * A lock-free queue of SchedulerTask. pollWithMode removes the head task only when its mode
 * matches and otherwise leaves the queue as it is. It reads the current core's packed state word,
 * and when a core is frozen it moves _cur$internal on to the next core and tries again.
 */
package unnamed;

import kotlinx.coroutines.scheduling.TaskMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lock-free queue of scheduler tasks.
 */
public class GlobalTaskQueue extends LockFreeQueue<SchedulerTask> {
    public GlobalTaskQueue() {
        super(false);
    }

    /**
     * Removes the head task if it has the given mode; returns null otherwise.
     */
    @Nullable
    public final SchedulerTask pollWithMode(@NotNull TaskMode mode) {
        while (true) {
            LockFreeQueueCore core = (LockFreeQueueCore) _cur$internal;
            Object result;
            while (true) {
                // The state long packs head in bits 0–29, tail in bits 30–59, and a frozen flag at
                // bit 60.
                long state = core._state$internal;
                result = null;
                // frozen core: move on to the next one
                if ((0x1000000000000000L & state) != 0L) {
                    result = LockFreeQueueCore.FROZEN;
                    break;
                }
                LockFreeQueueCore.Companion companion = LockFreeQueueCore.Companion;
                int head = (int) ((0x3fffffffL & state) >> 0);
                int tail = (int) ((0xfffffffc0000000L & state) >> 30);
                // Head equal to tail under the core's mask means the core is empty. Result is
                // still null, so null is returned.
                if ((LockFreeQueueCore.getMask(core) & tail) == (LockFreeQueueCore.getMask(core) & head)) {
                    break;
                }
                Object element = core.array.get(LockFreeQueueCore.getMask(core) & head);
                // A null slot makes the loop reread the state when there are several consumers. In
                // single-consumer mode the poll returns null instead.
                if (element == null) {
                    if (!LockFreeQueueCore.isSingleConsumer(core)) {
                        continue;
                    }
                } else if (!(element instanceof LockFreeQueueCore.Placeholder)) {
                    // A Placeholder element or a task of another mode leaves result null, so the
                    // head stays where it is.
                    if (((SchedulerTask) element).getMode() == mode) {
                        // Head wraps within 30 bits; for example, 0x3fffffff + 1 becomes 0.
                        int newHead = head + 1 & 0x3fffffff;
                        if (!LockFreeQueueCore.STATE_UPDATER.compareAndSet(core, state, companion.updateHead(state, newHead))) {
                            // When the compare-and-set fails, several competing consumers retry
                            // with fresh state. A single consumer instead follows removeSlowPath
                            // through later cores until it returns null.
                            if (!LockFreeQueueCore.isSingleConsumer(core)) {
                                continue;
                            }
                            LockFreeQueueCore next = core;
                            do {
                                next = LockFreeQueueCore.removeSlowPath(next, head, newHead);
                            } while (next != null);
                        } else {
                            // After a successful head update, the slot is cleared so the core no
                            // longer refers to the taken task.
                            core.array.set(LockFreeQueueCore.getMask(core) & head, null);
                        }
                        result = element;
                    }
                }
                break;
            }
            if (result != LockFreeQueueCore.FROZEN) {
                return (SchedulerTask) result;
            }
            // Moves the queue to the next core only if no other thread has done so already, then
            // loops on the new current core.
            LockFreeQueue.CUR_UPDATER.compareAndSet(this, core, core.next());
        }
    }
}
