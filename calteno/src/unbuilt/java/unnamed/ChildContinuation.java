/*
 * Cancels a child continuation when invoked as a handler for the job passed to the base class.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 父Job取消时，随之取消所关联的子Continuation。
 */
public final class ChildContinuation extends JobCoroutineScope<Job> {

    @JvmField
    @NotNull
    public final CancellableContinuation2<?> child;

    public ChildContinuation(@NotNull Job parent, @NotNull CancellableContinuation2<?> child) {
        super(parent);
        ParamChecks.checkParameterNotNull(parent, "parent");
        ParamChecks.checkParameterNotNull(child, "child");
        this.child = child;
    }

    @Override
    public Object invoke(Object cause) {
        // cause is cast to Throwable; an argument that is not a Throwable fails with
        // ClassCastException, while null passes through.
        handleError((Throwable) cause);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "ChildContinuation[" + child + "]";
    }

    @Override
    public void handleError(
            @Nullable Throwable cause
    ) {
        CancellableContinuation2<?> cancellableContinuation2 = this.child;
        // The cancellation cause comes from child.getCancellationCause(job), not from the cause
        // argument.
        cancellableContinuation2.cancel(cancellableContinuation2.getCancellationCause(job));
    }
}
