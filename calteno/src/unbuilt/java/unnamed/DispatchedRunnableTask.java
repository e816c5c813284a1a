/*
 * Wraps a Runnable as a scheduler task that keeps its submission time and task context and
 * notifies the context once the block finishes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.scheduling.TaskContext;

import org.jetbrains.annotations.NotNull;

public final class DispatchedRunnableTask extends SchedulerTask {
    @JvmField
    @NotNull
    public final Runnable block;

    public DispatchedRunnableTask(@NotNull Runnable block, long submissionTime, @NotNull TaskContext taskContext) {
        super(submissionTime, taskContext);
        // A null block or context throws here, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(block, "block");
        Intrinsics.checkNotNullParameter(taskContext, "taskContext");
        this.block = block;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            // In finally, so afterTask is called even when the block throws; the exception still
            // propagates.
            this.taskContext.afterTask();
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Formats as Task[simpleName@hexAddress, submissionTime, taskContext].
        StringBuilder builder = (new StringBuilder()).append("Task[");
        Runnable task = this.block;
        return builder.append(DebugInfo.classSimpleName(task)).append('@').append(DebugInfo.hexAddress(task)).append(", ").
                append(this.submissionTime).append(", ").append(this.taskContext).append(']').toString();
    }
}
