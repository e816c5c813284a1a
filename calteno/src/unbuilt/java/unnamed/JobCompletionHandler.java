/*
 * Completion node bound to a Job that forwards the completion cause, which may be null, to a
 * handler function.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public final class JobCompletionHandler extends JobDisposableNode<Job> {

    public final Function1<Throwable, KotlinUnit> handler;

    public JobCompletionHandler(@NotNull Job job, @NotNull Function1<? super Throwable, KotlinUnit> handler) {
        super(job);
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // A function that takes any supertype of Throwable accepts every Throwable, so it can be
        // stored as Function1<Throwable, KotlinUnit>.
        this.handler = (Function1<Throwable, KotlinUnit>)handler;
    }

    @Override
    public Object invoke(Object value) {
        // The raw argument is cast to Throwable, so any other type throws ClassCastException while
        // null passes through.
        onCompletion((Throwable)value);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "InvokeOnCompletion[" + DebugInfo.simpleName(this) + '@' + DebugInfo.hexAddress(this) + ']'  ;
    }

    @Override
    public void onCompletion(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }
}
