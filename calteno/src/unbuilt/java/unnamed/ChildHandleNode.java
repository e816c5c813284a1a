/*
 * Links a child job to its parent. When the node is invoked with a completion cause, it tells
 * childJob that job, the parent, was cancelled. childCancelled passes a child's cause on to job.l.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildHandleNode extends JobCoroutineScope<JobSupport> implements ChildHandle {
    @JvmField
    @NotNull
    public final ChildJob childJob;

    public ChildHandleNode(@NotNull JobSupport jobSupport, @NotNull ChildJob childJob) {
        Intrinsics.checkNotNullParameter(jobSupport, "parent");
        Intrinsics.checkNotNullParameter(childJob, "childJob");
        super(jobSupport);
        this.childJob = childJob;
    }

    /**
     * The argument is cast to Throwable, so a null cause passes and a non-Throwable fails with
     * ClassCastException. KotlinUnit.INSTANCE is returned as the function result.
     */
    @Override
    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return KotlinUnit.INSTANCE;
    }

    @Override
    public final boolean childCancelled(@NotNull Throwable th) {
        Intrinsics.checkNotNullParameter(th, "cause");
        return job.l(th);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ChildHandle[" + this.childJob + "]";
    }

    @Override
    public final void onCompletion(@Nullable Throwable th) {
        this.childJob.parentCancelled(job);
    }
}
