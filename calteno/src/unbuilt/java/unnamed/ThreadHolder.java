/*
 * Ties getThread to the one non-null Thread given at construction; the final field keeps it from
 * changing afterward.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ThreadHolder extends DelayedTaskScheduler {
    @NotNull
    public final Thread thread;

    public ThreadHolder(@NotNull Thread thread) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        this.thread = thread;
    }

    @Override
    @NotNull
    public Thread getThread() {
        return this.thread;
    }
}
