/*
 * Job node that resumes a waiting continuation once its job has finished. invoke casts the cause
 * and calls handleError, which ignores it and reads the job's state through x(). An rj5 state
 * resumes the continuation with that state's b field as the error; any other state is unwrapped
 * and resumed as a successful Result.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public final class ResumeOnCompletion<T> extends JobDisposableNode<JobSupport> {
    public final CancellableContinuation2<T> continuation;

    public ResumeOnCompletion(@NotNull JobSupport job, @NotNull CancellableContinuation2<? super T> continuation){
        super(job);
        // Unchecked cast from the wildcard type to T, whose warning the class annotation
        // suppresses.
        this.continuation=(CancellableContinuation2<T>)continuation;
    }

    @Override
    public Object invoke(Object cause) {
        this.handleError((Throwable) cause);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "ResumeAwaitOnCompletion[" + continuation + "]";
    }

    @Override
    public void handleError(@Nullable Throwable cause) {
        Object state = ((JobSupport) job).x();
        // With assertions on, a still-incomplete state fails, because the handler must run only
        // after the job completes.
        if (DebugFlags2.isAssertionsEnabled() && state instanceof Incomplete) {
            throw new AssertionError();
        }
        if (state instanceof rj5) {
            continuation.resumeWithError(((rj5) state).b, 0);
        } else {
            Continuation continuation = this.continuation;
            Object res = SealedMarkersKt.unwrapIncomplete(state);
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(res));
        }
    }
}
