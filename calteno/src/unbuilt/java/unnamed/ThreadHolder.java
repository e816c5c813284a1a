package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one fixed thread. A null thread is rejected at construction.
 */
public final class ThreadHolder extends DelayedTaskScheduler {
    @NotNull
    public final Thread thread;

    public ThreadHolder(@NotNull Thread thread) {
        Intrinsics.checkParameterNotNull(thread, "thread");
        this.thread = thread;
    }

    @Override
    @NotNull
    public Thread getThread() {
        return this.thread;
    }
}
