package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStartKt {
    /**
     * Starts the coroutine in a cancellable way. If starting fails, {@code completion}
     * is resumed with the failure.
     */
    @InternalCoroutinesApi
    public static final <T> void startCoroutineCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> startCoroutineCancellable, @NotNull Continuation<? super T> completion) {
        // Any Throwable from creating, intercepting or running the coroutine is caught and passed
        // to completion as a failed Result. The caller of startCoroutineCancellable never sees it
        // thrown.
        try {
            CoroutineRunner.runIntercepted(IntrinsicsKt__IntrinsicsJvmKt.intercepted(
                    IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(startCoroutineCancellable, completion)), qd5.a);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultUtilsKt.createFailure(e)));
        }
    }

    /**
     * Starts the coroutine with the receiver {@code r} in a cancellable way. If starting fails,
     * {@code completion} is resumed with the failure.
     */
    public static final <R, T> void startCoroutineCancellable(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> startCoroutineCancellable, R r, @NotNull Continuation<? super T> completion) {
        // Same as the one-argument form, except that r is passed to the block as its receiver
        // ahead of completion.
        try {
            CoroutineRunner.runIntercepted(IntrinsicsKt__IntrinsicsJvmKt.intercepted(
                    IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(startCoroutineCancellable, r, completion)), qd5.a);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultUtilsKt.createFailure(e)));
        }
    }
}
