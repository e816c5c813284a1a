/*
 * Keeps a use count and a lazily created queue of dispatched tasks for an event loop. Unconfined
 * uses are counted from bit 32 upward and other uses in the lower bits, so one long tracks both.
 * Tasks are queued with enqueueTask and run one at a time with processNextTask. When the count
 * drops to zero after a non-unconfined use was added, shutdown is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class TaskEventLoop extends Dispatcher {
    public long useCount;

    public boolean shutdownRequested;

    public RingQueue<DispatchedTask<?>> taskQueue;

    // Default-argument entry point: bit 0 of mask set means "unconfined" defaults to false.
    public static void incrementUseCountDefault$kotlinx_coroutines_core$default(TaskEventLoop eventLoop, boolean unconfined, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incrementUseCount");
        }

        // With mask 1, an explicit true is ignored and false is passed; with mask 0, the given
        // value is used.
        boolean value = (mask & 1) != 0 ? false : unconfined;

        eventLoop.incrementUseCount(value);
    }

    public final void decrementUseCount(boolean unconfined) {
        // Returns while uses remain. With debug checks on, a count below zero throws
        // AssertionError. shutdown runs only if a non-unconfined use had set shutdownRequested.
        if ((this.useCount -= useCountDelta(unconfined)) > 0L) {
            return;
        }
        if (DebugFlags.isEnabled()) {
            boolean drained = this.useCount == 0L;
            if (!drained) {
                throw new AssertionError();
            }
        }
        if (this.shutdownRequested) {
            this.shutdown();
        }
    }

    public final void enqueueTask(@NotNull DispatchedTask<?> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        RingQueue<DispatchedTask<?>> ringQueue = this.taskQueue;

        if (ringQueue == null) {
            ringQueue = new RingQueue<>();
            this.taskQueue = ringQueue;
        }

        ringQueue.add(task);
    }

    public long nextTaskTime() {
        RingQueue<DispatchedTask<?>> ringQueue = this.taskQueue;

        // 0 means a task is ready now; Long.MAX_VALUE means the queue is empty or was never
        // created.
        return !(ringQueue != null && !ringQueue.isEmpty()) ? Long.MAX_VALUE : 0L;
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void shutdown() {
    }

    public final void incrementUseCount(boolean unconfined) {
        // Example: one unconfined use and two other uses give 0x100000002.
        this.useCount += this.useCountDelta(unconfined);
        if (!unconfined) {
            this.shutdownRequested = true;
        }
    }

    public final boolean isUnconfinedActive() {
        // True when at least one unconfined use is counted, since each such use adds 0x100000000.
        return this.useCount >= this.useCountDelta(true);
    }

    public final boolean isQueueEmpty() {
        RingQueue<DispatchedTask<?>> ringQueue = this.taskQueue;

        if (ringQueue != null) {
            return ringQueue.isEmpty();
        }

        return true;
    }

    public final boolean processNextTask() {
        RingQueue<DispatchedTask<?>> ringQueue = this.taskQueue;

        if (ringQueue != null) {
            // Runs at most one task per call, on the calling thread; false tells the caller
            // nothing was queued.
            DispatchedTask<?> task = (DispatchedTask<?>) ringQueue.poll();

            if (task != null) {
                task.run();
                return true;
            }
        }

        return false;
    }

    public final long useCountDelta(boolean unconfined) {
        return unconfined ? 0x100000000L : 1L;
    }
}
