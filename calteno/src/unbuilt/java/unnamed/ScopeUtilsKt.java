/*
 * Helpers for coroutine scopes: createScope wraps a context in CoroutineScopeImpl, and runScoped
 * starts a block in a ScopedContinuation that shares the caller's context, returning its result or
 * the suspension marker.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScopeUtilsKt {
    @NotNull
    public static final CoroutineScope createScope(@NotNull CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // A context without a Job gets one from CompletableJobFactoryKt, so the returned scope
        // always holds a Job element.
        if (coroutineContext.get(Job.Key) == null) {
            coroutineContext = coroutineContext.plus(CompletableJobFactoryKt.createJob(null, 1, null));
        }
        return new CoroutineScopeImpl(coroutineContext);
    }

    @Nullable
    public static final <R> Object runScoped(@NotNull Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, @NotNull Continuation<? super R> continuation) {
        ScopedContinuation coroutine = new ScopedContinuation(continuation.getContext(), continuation);
        Object result = UndispatchedStarter.startOrReturn(coroutine, coroutine, block);
        // When the block suspends, the caller's continuation is reported to SuspensionProbes
        // before the marker is returned.
        if (result == CoroutineIntrinsics.coroutineSuspended()) {
            SuspensionProbes.probeSuspended(continuation);
        }
        return result;
    }
}
