/*
 * Gives an AbstractChannelNode subtype the two timing operations of Delay by forwarding both to
 * Delay.DefaultImpls, so subclasses inherit the interface's default delay and timeout behaviour
 * unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DelayingDispatcher extends AbstractChannelNode implements Delay {
    private DelayingDispatcher() {
    }

    @Override
    @Nullable
    public Object delay(long l,
                        @NotNull Continuation<? super Unit> continuation) {
        // Returns whatever the default implementation returns, which for a suspending call may be
        // the suspension marker rather than a result.
        return Delay.DefaultImpls.delay(this, l, continuation);
    }

    @Override
    @NotNull
    public DisposableHandle invokeOnTimeout(long l,
                                            @NotNull Runnable block) {
        // Rejects a null block here with an exception, before any timeout is set up.
        Intrinsics.checkNotNullParameter(block, "block");
        return Delay.DefaultImpls.invokeOnTimeout(this, l, block);
    }

    /**
     * The marker argument is never read; this constructor only lets code outside the class reach
     * the private one.
     */
    public /* synthetic */ DelayingDispatcher(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
