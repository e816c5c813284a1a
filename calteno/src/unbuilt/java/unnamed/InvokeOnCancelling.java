/*
 * Runs a user handler when a Job is cancelling. Both invoke and handleError reach the handler only
 * through a compare-and-set on _invoked, so repeated or concurrent calls after the first do
 * nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnCancelling extends JobCoroutineScope<Job> {
    /**
     * 0 means the handler has not run and 1 means it has. The field must stay a volatile int named
     * _invoked, or creating the updater fails.
     */
    public volatile int _invoked = 0;
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");

    public final Function1<Throwable, KotlinUnit> handler;

    public InvokeOnCancelling(@NotNull Job job, @NotNull Function1<? super Throwable, KotlinUnit> handler) {
        super(job);
        // This unchecked cast only narrows the generic type, and the handler still receives any
        // Throwable or null.
        this.handler = (Function1<Throwable, KotlinUnit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument throws ClassCastException, while null is passed through to the
        // handler.
        handleError((Throwable) o);
        return KotlinUnit.INSTANCE;
    }

    @NotNull
    @Override
    public String toString() {
        return "InvokeOnCancelling[" + DebugInfo.getClassSimpleName(this) + '@' + DebugInfo.getHexAddress(this) + ']';
    }

    @Override
    public void handleError(@Nullable Throwable throwable) {
        // The handler runs at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(throwable);
        }
    }
}
