/*
 * A completion node on a job that, when invoked, resumes the stored continuation successfully with
 * KotlinUnit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeOnCompletion2 extends JobDisposableNode<Job> {
    public final Continuation<KotlinUnit> continuation;

    public ResumeOnCompletion2(@NotNull Job job, @NotNull Continuation<? super KotlinUnit> continuation) {
        super(job);
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        // Unchecked cast from the wildcard type; a continuation of a supertype of KotlinUnit can
        // still be resumed with KotlinUnit.
        this.continuation = (Continuation<KotlinUnit>) continuation;
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return KotlinUnit.INSTANCE;
    }

    @Override
    public void handleError(@Nullable Throwable cause) {
        // The cause is ignored: the continuation resumes with a success result whether the job
        // finished normally or failed.
        Continuation<KotlinUnit> target = this.continuation;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        Result.Companion companion = Result.Companion;
        target.resumeWith(Result.constructor_impl(kotlinUnit));
    }

    @Override
    @NotNull
    public String toString() {
        // Produces ResumeOnCompletion[...] wrapping the continuation's own toString.
        return "ResumeOnCompletion[" + this.continuation + ']';
    }
}
