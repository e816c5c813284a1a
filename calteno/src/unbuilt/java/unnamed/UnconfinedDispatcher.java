/*
 * A singleton Dispatcher whose isDispatchNeeded answers false for every context, so it never asks
 * for a dispatch; dispatch itself throws UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class UnconfinedDispatcher extends Dispatcher {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    private UnconfinedDispatcher() {
    }


    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        // Reached only when a caller ignores isDispatchNeeded; it throws once both arguments pass
        // the null checks.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDispatchNeeded(@NotNull CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }

    @Override
    @NotNull
    public String toString() {
        return "Unconfined";
    }
}
