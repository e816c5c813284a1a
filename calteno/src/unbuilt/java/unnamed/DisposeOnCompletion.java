/*
 * Disposes a DisposableHandle when the watched job completes. invoke passes the cause to
 * onCompletion, which ignores it and calls dispose, so the handle is released whether the job
 * failed or finished normally.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCompletion extends JobDisposableNode<Job> {
    public final DisposableHandle disposableHandle;

    public DisposeOnCompletion(@NotNull Job job, @NotNull DisposableHandle disposableHandle) {
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(disposableHandle, "handle");
        super(job);
        this.disposableHandle = disposableHandle;
    }

    /**
     * Casts the argument to Throwable and returns KotlinUnit.INSTANCE as the function result.
     */
    @Override
    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public final String toString() {
        return "DisposeOnCompletion[" + this.disposableHandle + "]";
    }

    @Override
    public final void onCompletion(@Nullable Throwable th) {
        this.disposableHandle.dispose();
    }
}
