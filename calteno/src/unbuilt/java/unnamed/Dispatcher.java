/*
 * Base for coroutine dispatchers. Passing ContinuationInterceptor.Key to the superclass places an
 * instance in a coroutine context's interceptor slot. interceptContinuation wraps each
 * continuation in an InterceptedContinuation bound to this dispatcher, and subclasses supply only
 * dispatch, which runs a block for a context. Element lookup, key removal and continuation release
 * are delegated to the interface's default implementations.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Dispatcher extends BaseContextElement implements ContinuationInterceptor {
    public Dispatcher() {
        super(ContinuationInterceptor.Key);
    }

    @InternalCoroutinesApi
    public void dispatchSafely(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // Forwards to dispatch unchanged, so a subclass's dispatch receives calls from both entry
        // points.
        dispatch(context, block);
    }

    @Override // kotlin.coroutines.ContinuationInterceptor
    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return ContinuationInterceptor.DefaultImpls.get(this, key);
    }

    @Override // kotlin.coroutines.ContinuationInterceptor
    @NotNull
    public final <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> continuation) {
        return new InterceptedContinuation<>(this, continuation);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return ContinuationInterceptor.DefaultImpls.minusKey(this, key);
    }

    public abstract void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable);

    @ExperimentalCoroutinesApi
    public boolean isDispatchNeeded(@NotNull CoroutineContext context) {
        // Returns true for every context unless a subclass overrides it.
        return true;
    }

    @Override // kotlin.coroutines.ContinuationInterceptor
    public void releaseInterceptedContinuation(@NotNull Continuation<?> continuation) {
        ContinuationInterceptor.DefaultImpls.releaseInterceptedContinuation(this, continuation);
    }

    @Override
    @NotNull
    public String toString() {
        // Joins DebugInfo's class name and hex identity with '@'.
        return DebugInfo.getClassName(this) + '@' + DebugInfo.getHexIdentity(this);
    }
}
