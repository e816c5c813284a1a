/*
 * Starts a coroutine in a scope and returns it as a Job: the scope and given context are merged,
 * the coroutine kind is chosen by start mode, and block is started on it. launch$default fills in
 * omitted arguments from a bitmask before delegating.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

public final class CoroutineLaunchKt {
    @NotNull
    public static final Job launch(@NotNull CoroutineScope $this$launch, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
        CoroutineContext newContext = CoroutineContexts2.newCoroutineContext($this$launch, context);
        // Lazy starts get a BlockCoroutine that holds block until later; every other mode gets an
        // ErrorHandlingScope built with true.
        ScopedCoroutine coroutine = start.isLazy() ? new BlockCoroutine(newContext, block) : new ErrorHandlingScope(newContext, true);
        coroutine.startCoroutine(start, coroutine, block);
        return coroutine;
    }

    /**
     * Bit 1 of mask replaces the context with EmptyCoroutineContext and bit 2 replaces the start
     * with DEFAULT; a mask of 3 replaces both, and a mask of 0 keeps the passed values. The call
     * then goes to CoroutineBuilders.launch.
     */
    public static /* synthetic */ Job launch$default(CoroutineScope $this$launch, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 block, int mask, Object obj) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return CoroutineBuilders.launch($this$launch, coroutineContext, coroutineStart, block);
    }
}
