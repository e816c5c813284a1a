/*
 * Thin entry points that forward job creation and completion-handle attachment straight to
 * CoroutineJobKt, adding no logic of their own.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletableJobFactoryKt {
    @NotNull
    public static final CompletableJob asCompletableJob(@Nullable Job job) {
        return CoroutineJobKt.createCompletableJob(job);
    }

    // Variant taking a default-argument mask and marker
    public static CompletableJob asCompletableJobDefault(Job job, int mask, Object marker) {
        // Mask and marker are passed through untouched; the callee decides which defaults apply.
        return CoroutineJobKt.createCompletableJobDefault(job, mask, marker);
    }

    @NotNull
    public static final DisposableHandle attachHandle(@NotNull Job job, @NotNull DisposableHandle handle) {
        return CoroutineJobKt.disposeOnCompletion(job, handle);
    }

}
