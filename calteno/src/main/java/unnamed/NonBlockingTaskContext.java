/*
 * A stateless, single-instance coroutine TaskContext that marks tasks as non-blocking.
 */
package unnamed;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TaskMode;

import org.jetbrains.annotations.NotNull;

public final class NonBlockingTaskContext implements TaskContext {
    public static final NonBlockingTaskContext INSTANCE = new NonBlockingTaskContext();
    @NotNull
    public static final TaskMode taskMode = TaskMode.NON_BLOCKING;

    private NonBlockingTaskContext() {
    }

    @Override
    @NotNull
    public TaskMode getTaskMode() {
        return taskMode;
    }

    /**
     * Left empty because this context holds nothing to release after a task.
     */
    @Override
    public void afterTask() {
    }
}
