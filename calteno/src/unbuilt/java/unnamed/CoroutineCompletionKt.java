/*
 * Provides a yield-style suspension point for Java callers. yieldCheck first throws if the
 * context's Job is no longer active, then looks at the intercepted continuation to choose between
 * returning Unit right away and returning the suspended marker. checkCompletion does nothing when
 * the context holds no Job.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineCompletionKt {
    public static final void checkCompletion(@NotNull CoroutineContext $this$checkCompletion) {
        ParameterChecks.checkNotNull($this$checkCompletion, "$this$checkCompletion");
        Job job = $this$checkCompletion.get(Job.Key);
        if (job != null) {
            // An inactive job raises its cancellation exception, so the calling coroutine stops
            // here instead of carrying on.
            if (!job.isActive()) {
                throw job.getCancellationException();
            }
        }

    }

    @Nullable
    public static final Object yieldCheck(@NotNull Continuation<? super KotlinUnit> $this$yieldCheck) {
        CoroutineContext context = $this$yieldCheck.getContext();
        // 检查当前 Job 是否已完成或取消。
        checkCompletion(context);
        Continuation continuation = $this$yieldCheck;
        Continuation it = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        // Only a ContinuationTask carries a dispatcher; any other intercepted continuation makes
        // yieldCheck return Unit without suspending.
        ContinuationTask dispatchContinuation = it instanceof ContinuationTask ? (ContinuationTask) it : null;
        Object result;
        if (dispatchContinuation != null) {
            if (!dispatchContinuation.dispatcher.isDispatchNeeded(context)) {
                if (DispatchHelper.isUndispatched(dispatchContinuation)) {
                    //返回一个挂起状况
                    result = CoroutineIntrinsics.getCoroutineSuspended();
                } else {
                    // No dispatch is needed and the task is not undispatched, so execution
                    // continues at once with Unit.
                    result = KotlinUnit.INSTANCE;
                }
            } else {
                //需要调度时，派发恢复并返回挂起状况
                dispatchContinuation.resume(KotlinUnit.INSTANCE);
                result = CoroutineIntrinsics.getCoroutineSuspended();
            }
        } else {
            result = KotlinUnit.INSTANCE;
        }

        // The debug probe hears of a suspension only when the suspended marker is returned; Unit
        // results skip it.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            CoroutineDebug.probeCoroutineSuspended($this$yieldCheck);
        }

        return result;
    }
}
