/*
 * Completion handler attached to a job on behalf of a select clause that waits on that job. When
 * invoked with the completion cause, it tries to claim the select, and only if it succeeds does it
 * hand the select and the result block back to the job through T.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectAwaitOnCompletion<T, R> extends JobDisposableNode<JobSupport> {
    public final SelectInstance<R> select;

    public final Function2<T, Continuation<? super R>, Object> block;

    public SelectAwaitOnCompletion(@NotNull JobSupport job, @NotNull SelectInstance< ? super R> select, @NotNull Function2< ? super T, ? super Continuation<? super R>, ? extends Object> block) {
        super(job);
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(select, "select");
        Intrinsics.checkNotNullParameter(block, "block");

        this.select = (SelectInstance<R>)select;
        this.block = (Function2<T, Continuation<? super R>, Object>)block;
    }

    @Override
    public Object invoke(Object object) {
        // The argument is the completion cause; it is cast to Throwable and passed to handleError,
        // and the result is always Unit.
        handleError((Throwable)object);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "SelectAwaitOnCompletion[" + this.select + "]";
    }

    @Override
    public void handleError(@Nullable Throwable th) {
        // If trySelect returns false, this completion does nothing further.
        if (this.select.trySelect(null)) {
            ((JobSupport)this.job).T(this.select, this.block);
        }
    }
}
