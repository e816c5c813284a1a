/*
 * Coroutine that holds a suspend block and launches it with cancellable start from its
 * onCancelling hook, passing itself twice along with the block.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class BlockCoroutine extends CoroutineBase {

    public Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block;

    public BlockCoroutine(@NotNull CoroutineContext parentContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
        super(parentContext, false);
        this.block = block;
    }

    @Override
    public void onCancelling() {
        Function2 block = this.block;
        // The block may only be started once
        if (block == null) {
            throw new IllegalStateException("Already started");
        }
        // Clearing the field before the start means the block runs at most once; a second call
        // finds null and throws.
        this.block = null;
        CoroutineStartKt.startCoroutineCancellable(block, this, this);
    }

}
