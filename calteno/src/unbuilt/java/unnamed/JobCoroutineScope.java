/*
 * Abstract JobDisposableNode base over a kotlinx Job type J; the constructor rejects a null job
 * before passing it up.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

public abstract class JobCoroutineScope<J extends Job> extends JobDisposableNode<J> {
    public JobCoroutineScope(@NotNull J job) {
        Intrinsics.checkNotNullParameter(job, "job");
        super(job);
    }
}
