/*
 * Abstract coroutine base that is at once its own Job, continuation and scope. Its context is the
 * parent context with this job in place of any parent job. Completion states reaching N are
 * dispatched to the overridable onCompleted or onCompletedExceptionally hooks, and O calls
 * onCancelling. Uncaught exceptions go to the scope's handler through z. startCoroutine must be
 * used to launch: it links the parent job first, then starts the block with this object as its
 * continuation, and results come back through resumeWith.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public abstract class ScopedCoroutine<T> extends JobSupport implements Job, Continuation<T>, CoroutineScope {

    @JvmField
    @NotNull
    public final CoroutineContext parentContext;

    @NotNull
    public final CoroutineContext scopeContext;

    public ScopedCoroutine(@NotNull CoroutineContext parentContext, boolean active) {
        super(active);
        Intrinsics.checkParameterIsNotNull(parentContext, "parentContext");
        this.parentContext = parentContext;
        // Adding this job replaces any parent Job under the same key, so coroutines launched in
        // scopeContext see this coroutine as their job.
        this.scopeContext = parentContext.plus((Job)this);
    }

    @Override
    @NotNull
    public String I() {
        String coroutineName = CoroutineContexts2.getCoroutineName(this.scopeContext);
        // With a coroutine name such as load, the result becomes "load": followed by super.I();
        // without a name it is super.I() unchanged.
        return coroutineName != null ? "\"" + coroutineName + "\":" + super.I() : super.I();
    }

    @Override
    public final void N(@Nullable Object state) {
        // An exceptional state passes its cause and handled flag on; any other state is cast to T
        // unchecked and passed to onCompleted.
        if (state instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) state;
            this.onCompletedExceptionally(completedExceptionally.cause, completedExceptionally.isHandled());
        } else {
            this.onCompleted((T) state);
        }

    }

    @Override
    public final void O() {
        this.onCancelling();
    }

    @Override
    public final void z(@NotNull Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        // Uses scopeContext, so a handler installed in the parent context or one added for this
        // scope is found.
        CoroutineExceptionHandlerKt.handleCoroutineException(this.scopeContext, exception);
    }

    public void onCompletedExceptionally(@NotNull Throwable cause, boolean handled) {
        Intrinsics.checkParameterIsNotNull(cause, "cause");

    }

    public void onCompleted(T value) {

    }

    public void onCancelling() {

    }

    public final void initParentJob() {
        // Looks up the Job in the parent context, not in scopeContext, which would return this
        // object; the result may be null.
        this.A((Job)this.parentContext.get(Job.Key));
    }

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return this.scopeContext;
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.scopeContext;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public int getResultMode() {
        return 0;
    }

    public final <R> void startCoroutine( @NotNull CoroutineStart start,R receiver, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The parent job is passed on before the block starts, so it is set up before the body
        // first runs.
        this.initParentJob();
        start.invoke((Function2)block, receiver, (Continuation)this);
    }

    @Override
    public final void resumeWith( @NotNull Object result) {
        // The raw result is wrapped before being handed on together with getResultMode, which is 0
        // unless a subclass overrides it.
        this.G(ResultWrapKt.wrapResult(result), this.getResultMode());
    }
}
