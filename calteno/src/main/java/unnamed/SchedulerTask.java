/*
 * Base for a runnable coroutine scheduler task that carries its submission time and a task
 * context, and reads its mode from that context; the no-argument form uses time 0 and the
 * non-blocking context.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TaskMode;

import org.jetbrains.annotations.NotNull;

public abstract class SchedulerTask implements Runnable {
    @JvmField
    public long submissionTime;
    @JvmField
    @NotNull
    public TaskContext taskContext;

    public SchedulerTask(long submissionTime, @NotNull TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public SchedulerTask() {
        this(0L, NonBlockingTaskContext.INSTANCE);
    }

    @NotNull
    public final TaskMode getMode() {
        return this.taskContext.getTaskMode();
    }
}
