/*
 * Event loop tied to one thread: it wakes that thread when work arrives and hands delayed tasks to
 * the shared main loop.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.locks.LockSupport;

import kotlinx.coroutines.TimeSource;

import org.jetbrains.annotations.NotNull;

public abstract class BlockingEventLoop extends EventLoopImplBase {
    @NotNull
    public abstract Thread getThread();

    public final void unpark() {
        Thread thread = getThread();
        // No wake is needed when the loop's own thread makes the call.
        if (Thread.currentThread() == thread) {
            return;
        }
        // An installed time source takes over unparking; otherwise LockSupport wakes the thread.
        TimeSource timeSource = TimeSourceHolder.getTimeSource();
        if (timeSource != null) {
            timeSource.unpark(thread);
            return;
        }
        LockSupport.unpark(thread);
    }

    public final void reschedule(long now, @NotNull DelayedTaskScheduler.DelayedTask delayedTask) {
        Intrinsics.checkNotNullParameter(delayedTask, "delayedTask");
        // With asserts on, this throws when the main loop itself would reschedule into itself.
        if (DebugFlags2.isAssertEnabled() && !(this != MainEventLoop.instance)) {
            throw new AssertionError();
        }
        MainEventLoop.instance.scheduleDelayed(now, delayedTask);
    }
}
