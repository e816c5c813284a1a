/*
 * Suspends a coroutine for a given time by scheduling its resume on a Delay taken from the
 * coroutine context, falling back to a default executor when there is none.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.Delay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineDelayKt {

    /**
     * 挂起当前协程，延时后恢复
     */
    @Nullable
    public static final Object delay(long timeMillis, @NotNull Continuation<? super KotlinUnit> $completion) {
        // A zero or negative delay returns Unit at once, without suspending.
        if (timeMillis <= 0L) {
            return KotlinUnit.INSTANCE;
        }

        // Wraps the intercepted continuation so that the scheduled resume can be cancelled and
        // goes through the context's interceptor.
        CancellableContinuation2 cancellableContinuationImpl = new CancellableContinuation2<>(
                IntrinsicsKt__IntrinsicsJvmKt.intercepted($completion),
                1
        );

        getDelay(cancellableContinuationImpl.getContext()).scheduleResumeAfterDelay(timeMillis, cancellableContinuationImpl);
        // Only when the result is the suspended marker is the suspension probed. The marker is
        // then returned, so the caller suspends.
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            CoroutineProbes.probeSuspended($completion);
        }
        return result;
    }

    /**
     * 取上下文拦截器上的 Delay，没有则用默认实现
     */
    @NotNull
    public static final Delay getDelay(@NotNull CoroutineContext context) {
        // The interceptor is used only if it also implements Delay. A dispatcher without Delay
        // falls back to the default delay.
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay delay = element instanceof Delay ? (Delay) element : null;
        return delay != null ? delay : DefaultExecutor.getDefaultDelay();
    }
}
