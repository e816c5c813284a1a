/*
 * Handles completion of a JobSupport for a select clause. On completion, w tries to win the select
 * and, only if it wins, runs block via rr5.a with the select's completion continuation. invoke
 * forwards its argument to w and returns qd5.a. toString shows the select instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectJoinOnCompletion<R> extends gl5<JobSupport> {

    @NotNull
    public final SelectInstance<R> select;

    @NotNull
    public final Function1<Continuation<? super R>, Object> block;

    /**
     * The job goes to the super constructor before the null checks run. The casts then fix the
     * fields to exact generic types; values are stored as passed.
     */
    public SelectJoinOnCompletion(@NotNull JobSupport jobSupport, @NotNull SelectInstance<? super R> selectInstance, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        super(jobSupport);
        Intrinsics.checkNotNullParameter(jobSupport, "job");
        Intrinsics.checkNotNullParameter(selectInstance, "select");
        Intrinsics.checkNotNullParameter(block, "block");
        this.select = (SelectInstance<R>) selectInstance;
        this.block = (Function1<Continuation<? super R>, Object>) (Function1) block;
    }

    @Override
    public void w(@Nullable Throwable th) {
        // trySelect fails if another clause already won, so block runs at most once for the whole
        // select. The cause is not used.
        if (this.select.trySelect(null)) {
            rr5.a(this.block, this.select.getCompletion());
        }
    }

    @Override
    public Object invoke(Object th) {
        // The argument is cast to Throwable, so a non-Throwable, non-null value throws
        // ClassCastException.
        w((Throwable) th);
        return qd5.a;
    }

    @Override
    @NotNull
    public String toString() {
        return "SelectJoinOnCompletion[" + this.select + "]";
    }
}
