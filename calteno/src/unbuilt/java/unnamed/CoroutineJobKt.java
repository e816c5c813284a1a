/*
 * Creates completable jobs and ties the disposal of a handle to a job's completion.
 * createCompletableJob wraps the given parent in CompletableJobImpl. The $default variant nulls
 * the job when mask bit 1 is set and builds through JobFactory.create instead. disposeOnCompletion
 * rejects null arguments, registers a CompletionDisposer on the job and returns the registration
 * handle.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineJobKt {
    @NotNull
    public static final CompletableJob createCompletableJob(@Nullable Job parent) {
        return new CompletableJobImpl(parent);
    }

    public static CompletableJob createCompletableJob$default(Job job, int mask, Object marker) {
        if ((mask & 1) != 0) {
            job = null;
        }
        return JobFactory.create(job);
    }

    @NotNull
    public static final DisposableHandle disposeOnCompletion(@NotNull Job $this$disposeOnCompletion, @NotNull DisposableHandle handle) {
        ParameterChecks.checkNotNull($this$disposeOnCompletion, "$this$disposeOnCompletion");
        ParameterChecks.checkNotNull(handle, "handle");
        return $this$disposeOnCompletion.invokeOnCompletion(new CompletionDisposer($this$disposeOnCompletion, handle));
    }
}
